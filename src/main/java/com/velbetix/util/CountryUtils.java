/*
 * Loads three JSON lists from raw resources (countries, Italian regions and Italian provinces) on
 * background threads, hands them to a listener together, and offers lookups over such lists.
 * loadAllDataCountries starts a chain in which each AsyncTask parses one resource with Gson. Its
 * onPostExecute runs on the main thread, stores the list in a field and only then starts the next
 * task, so the three loads never overlap and the listener fires after the third. A failed parse
 * stops the chain, and the listener is not called.
 */
package com.velbetix.util;

import android.content.Context;
import android.os.AsyncTask;

import com.velbetix.R;
import com.velbetix.model.dto.CountryDTO;
import com.velbetix.model.dto.ProvinceItalyDTO;
import com.velbetix.model.dto.RegionItalyDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CountryUtils {

    /**
     * Static, so every instance shares it, and the context from the most recently constructed
     * instance is the one that all running tasks read resources from.
     */
    private static Context mContext;

    private ICountryListener mListener;

    // list
    private List<CountryDTO> mCountriesList;
    private List<RegionItalyDTO> mRegionsItalyList;
    private List<ProvinceItalyDTO> mProvincesItalyList;

    public CountryUtils(Context context, ICountryListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Returns at once; results arrive later through ICountryListener.onAllDataCountryReady on the
     * main thread. Calling it again starts a second chain that calls the listener a second time.
     */
    public void loadAllDataCountries() {
        loadCountries();
    }

    private void loadCountries() {
        new LoadCountries().execute();
    }

    private void loadRegionsItaly() {
        new LoadRegionsItaly().execute();
    }

    private void loadProvincesItaly() {
        new LoadProvincesItaly().execute();
    }

    /**
     * Upper-cases the input and compares it with each code exactly, so codes in the list must be
     * upper case to match; for example "it" finds a code "IT" at index 5 and returns 5. No match
     * returns 0, the same result as a match on the first item, and a null country throws.
     */
    public int getCountryPosition(String country, List<CountryDTO> countries) {
        for (int i = 0; i < countries.size(); i++) {
            if (country.toUpperCase().equals(countries.get(i).code)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Same lookup as getCountryPosition, over regions: the input is upper-cased, the code must
     * match exactly, and the result is 0 when nothing matches.
     */
    public int getRegionPosition(String region, List<RegionItalyDTO> regions) {
        for (int i = 0; i < regions.size(); i++) {
            if (region.toUpperCase().equals(regions.get(i).code)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Same rule for provinces: an unknown province string selects index 0.
     */
    public int getProvincePosition(String province, List<ProvinceItalyDTO> provinces) {
        for (int i = 0; i < provinces.size(); i++) {
            if (province.toUpperCase().equals(provinces.get(i).code)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Unlike the position lookups, this match is case-sensitive and the input is not upper-cased.
     * It returns a new list in input order, which is empty when no province names the region.
     */
    public ArrayList<ProvinceItalyDTO> getProvincesByRegion(String region, List<ProvinceItalyDTO> provinces) {
        ArrayList<ProvinceItalyDTO> regionProvinces = new ArrayList<>();
        for (ProvinceItalyDTO provinceItaly : provinces) {
            if (region.equals(provinceItaly.region)) {
                regionProvinces.add(provinceItaly);
            }
        }

        return regionProvinces;
    }

    private class LoadCountries extends AsyncTask<Void, Void, Boolean> {

        private ArrayList<CountryDTO> list = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs on the background thread; try-with-resources closes the reader and the stream
            // whether or not parsing succeeds. Any exception, including a missing resource or
            // malformed JSON, turns into false.
            try (InputStream inputStream = mContext.getResources().openRawResource(R.raw.countries);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                list = new Gson().fromJson(reader, new TypeToken<List<CountryDTO>>() {
                }.getType());

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                // Assigned on the main thread, so the field is written only after parsing has
                // finished.
                mCountriesList = list;
                loadRegionsItaly();
            }
        }
    }

    private class LoadRegionsItaly extends AsyncTask<Void, Void, Boolean> {

        private ArrayList<RegionItalyDTO> list = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... voids) {
            try (InputStream inputStream = mContext.getResources().openRawResource(R.raw.regions_italy);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                list = new Gson().fromJson(reader, new TypeToken<List<RegionItalyDTO>>() {
                }.getType());

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                mRegionsItalyList = list;
                // Started only after this list is stored, so by the time the provinces task
                // finishes, mCountriesList and mRegionsItalyList are already set.
                loadProvincesItaly();
            }
        }
    }

    private class LoadProvincesItaly extends AsyncTask<Void, Void, Boolean> {

        private ArrayList<ProvinceItalyDTO> list = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... voids) {
            try (InputStream inputStream = mContext.getResources().openRawResource(R.raw.provinces_italy);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                list = new Gson().fromJson(reader, new TypeToken<List<ProvinceItalyDTO>>() {
                }.getType());

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                mProvincesItalyList = list;
                // Passes all three fields together; this is the only place the listener is called.
                mListener.onAllDataCountryReady(mCountriesList, mRegionsItalyList, mProvincesItalyList);
            }
        }
    }

    /*LISTENERS*/

    public interface ICountryListener {

        void onAllDataCountryReady(List<CountryDTO> countriesList,
                                   List<RegionItalyDTO> regionsItalyList,
                                   List<ProvinceItalyDTO> provincesItalyList);
    }
}
