/*
 * Shows a read-only profile of one user picked from an event list. onCreate reads the user id from
 * the intent extras and asks CountryUtils to load the countries, Italian regions and Italian
 * provinces. When onAllDataCountryReady delivers them, the spinners get their adapters and initUI
 * requests the user from the server. updateInfo then turns the user's stored codes into spinner
 * positions using those same lists, so the lists must exist before the request starts. Missing
 * extras, a failed call, or an unsuccessful or empty reply all close the screen through goBack.
 */
package com.velbetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.CountriesAdapter;
import com.velbetix.adapter.ProvincesItalyAdapter;
import com.velbetix.adapter.RegionsItalyAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.UserModel;
import com.velbetix.model.dto.CountryDTO;
import com.velbetix.model.dto.ProvinceItalyDTO;
import com.velbetix.model.dto.RegionItalyDTO;
import com.velbetix.model.response.UsersMeResponse;
import com.velbetix.util.CountryUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the CountryUtils listener so that the data loaded in onCreate comes back through
 * onAllDataCountryReady.
 */
public class ActivityEventListsUserDetail extends VelbetixActivity implements CountryUtils.ICountryListener {

    // >> UI
    @BindView(R.id.img_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.et_user_fullname)
    EditText mFullname;
    @BindView(R.id.et_user_email)
    EditText mEmail;
    @BindView(R.id.sp_user_business_area_1)
    Spinner mBusinessArea_1;
    @BindView(R.id.sp_user_business_area_2)
    Spinner mBusinessArea_2;
    @BindView(R.id.sp_user_business_area_3)
    Spinner mBusinessArea_3;
    @BindView(R.id.sp_user_company)
    Spinner mCompany;
    @BindView(R.id.txt_user_phone)
    TextView mPhone;
    @BindView(R.id.sp_user_countries)
    Spinner mCountries;
    @BindView(R.id.sp_user_regions)
    Spinner mRegionsIT;
    @BindView(R.id.sp_user_provinces)
    Spinner mProvincesIT;
    @BindView(R.id.ll_user_regions)
    LinearLayout mLlRegions;
    @BindView(R.id.ll_user_provinces)
    LinearLayout mLlProvinces;
    @BindView(R.id.et_user_region)
    EditText mRegion;
    @BindView(R.id.et_user_province)
    EditText mProvince;
    // << UI

    private CountryUtils mCountryUtils;
    /**
     * The countries spinner's listener indexes this list by position, so it must be the same list
     * that was given to CountriesAdapter.
     */
    private List<CountryDTO> mCountriesList;
    /**
     * Holds only the provinces of the user's region; the provinces spinner shows this list, so its
     * positions index into it.
     */
    private ArrayList<ProvinceItalyDTO> mProvinceItalyByRegionList;
    private List<RegionItalyDTO> mRegionsItalyList;
    private List<ProvinceItalyDTO> mProvinceItalyList;

    /**
     * Created with no list; updateInfo fills it only when the user has a province code.
     */
    private ProvincesItalyAdapter mAdapterProvincesIT;

    /**
     * Holds the user request started in initUI.
     */
    private Call<UsersMeResponse> mCall;
    /**
     * Read from the "user_id" extra; it is 0 when the bundle exists but lacks that key.
     */
    private int mUserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_lists_user_detail);
        ButterKnife.bind(this);

        // Without extras there is no user to show, so the screen closes, and return keeps country
        // loading from starting.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            goBack();
            return;
        }

        mUserID = extras.getInt("user_id", 0);
        // This activity is both the context and the listener; the rest of the setup waits for
        // onAllDataCountryReady.
        mCountryUtils = new CountryUtils(this, this);
        mCountryUtils.loadAllDataCountries();
    }

    /**
     * Keeps the three lists for the position lookups in updateInfo and gives the countries and
     * regions spinners their adapters.
     */
    @Override
    public void onAllDataCountryReady(List<CountryDTO> countriesList, List<RegionItalyDTO> regionsItalyList, List<ProvinceItalyDTO> provinceItalyList) {
        mCountriesList = countriesList;
        mRegionsItalyList = regionsItalyList;
        mProvinceItalyList = provinceItalyList;

        CountriesAdapter adapterCountries = new CountriesAdapter(this, R.layout.item_spinner_light, countriesList);
        mCountries.setAdapter(adapterCountries);

        RegionsItalyAdapter adapterRegionsIT = new RegionsItalyAdapter(this, R.layout.item_spinner_light, regionsItalyList);
        mRegionsIT.setAdapter(adapterRegionsIT);

        // Starts empty because the province choices depend on the user's region, which is known
        // only after the server reply.
        mAdapterProvincesIT = new ProvincesItalyAdapter(this, R.layout.item_spinner_light, null);
        mProvincesIT.setAdapter(mAdapterProvincesIT);

        // initUI runs only here, after the lists exist, because updateInfo matches the reply
        // against them.
        initUI();
    }

    /**
     * Initialize UI
     */
    private void initUI() {

        // The spinners are disabled so touch cannot change them; their selections are set in code
        // by updateInfo.
        mBusinessArea_1.setEnabled(false);
        mBusinessArea_2.setEnabled(false);
        mBusinessArea_3.setEnabled(false);
        mCompany.setEnabled(false);
        mCountries.setEnabled(false);
        mRegionsIT.setEnabled(false);
        mProvincesIT.setEnabled(false);

        // Positions in R.array.company are what user.companyType selects in updateInfo.
        ArrayAdapter<CharSequence> companyAdapter = ArrayAdapter.createFromResource(this, R.array.company, R.layout.item_spinner_light);
        companyAdapter.setDropDownViewResource(R.layout.item_spinner_dark);
        mCompany.setAdapter(companyAdapter);

        ArrayAdapter<CharSequence> businessAreaAdapter = ArrayAdapter.createFromResource(this, R.array.business_area, R.layout.item_spinner_light);
        businessAreaAdapter.setDropDownViewResource(R.layout.item_spinner_dark);

        // The three business area spinners share one adapter, so each of them indexes the same
        // R.array.business_area entries.
        mBusinessArea_1.setAdapter(businessAreaAdapter);
        mBusinessArea_2.setAdapter(businessAreaAdapter);
        mBusinessArea_3.setAdapter(businessAreaAdapter);

        // The country choice toggles between the Italian spinners and free-text fields. For
        // example, code "IT" shows mLlRegions and mLlProvinces and hides and clears mRegion and
        // mProvince, while any other code, such as "FR", hides the spinner rows and shows the text
        // fields.
        mCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!"IT".equals(mCountriesList.get(position).code)) {
                    mLlRegions.setVisibility(View.GONE);
                    mLlProvinces.setVisibility(View.GONE);
                    mRegion.setVisibility(View.VISIBLE);
                    mProvince.setVisibility(View.VISIBLE);
                } else {
                    mLlRegions.setVisibility(View.VISIBLE);
                    mLlProvinces.setVisibility(View.VISIBLE);
                    mRegion.setVisibility(View.GONE);
                    mProvince.setVisibility(View.GONE);
                    mRegion.setText("");
                    mProvince.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The progress indicator is hidden again in both callbacks.
        showProgress(getString(R.string.loading));

        // Retrofit runs the call in the background and, on Android, delivers the callbacks on the
        // main thread, which lets them touch views.
        mCall = ApiUtil.getUserFromEventList(this, mUserID);
        mCall.enqueue(new Callback<UsersMeResponse>() {
            @Override
            public void onResponse(Call<UsersMeResponse> call, Response<UsersMeResponse> response) {

                hideProgress();

                // The screen may have been closed before the reply came.
                if (isDestroyed()) {
                    return;
                }

                // A non-2xx status or an empty body closes the screen instead of showing partial
                // data.
                if (!response.isSuccessful() || response.body() == null) {
                    goBack();
                    return;
                }

                // The user sits under data in the response body.
                UserModel user = response.body().data.user;
                updateInfo(user);
            }

            @Override
            public void onFailure(Call<UsersMeResponse> call, Throwable t) {
                hideProgress();

                // Network errors and unreadable replies also close the screen.
                goBack();
            }
        });
    }

    /**
     * Update info
     */
    private void updateInfo(UserModel user) {

        // Text fields are copied as they are, and spinner selections come from index values or
        // from CountryUtils lookups on the stored lists.
        mFullname.setText(user.fullname);
        mEmail.setText(user.email);
        mPhone.setText(user.phone);

        // companyType and the three business area values are used directly as positions in the
        // R.array.company and R.array.business_area entries.
        mCompany.setSelection(user.companyType);

        mBusinessArea_1.setSelection(user.businessArea_1);
        mBusinessArea_2.setSelection(user.businessArea_2);
        mBusinessArea_3.setSelection(user.businessArea_3);

        // With no country code, the country spinner falls back to the "IT" entry and the region
        // and province are left unset.
        if (user.countryCode == null) {
            mCountries.setSelection(mCountryUtils.getCountryPosition("IT", mCountriesList));
        } else {
            mCountries.setSelection(mCountryUtils.getCountryPosition(user.countryCode, mCountriesList));
            // A region code selects an Italian region; without one, the free-text region name is
            // shown, and a missing name gives an empty field.
            if (user.regionCode != null) {
                mRegionsIT.setSelection(mCountryUtils.getRegionPosition(user.regionCode, mRegionsItalyList));
            } else {
                mRegion.setText(user.regionName != null ? user.regionName : "");
            }

            if (user.provinceCode != null) {
                // The adapter gets the provinces of user.regionCode, and the position is looked up
                // in that filtered list because the spinner shows that list and not the full one.
                mProvinceItalyByRegionList = mCountryUtils.getProvincesByRegion(user.regionCode, mProvinceItalyList);
                mAdapterProvincesIT.updateList(mProvinceItalyByRegionList);
                mProvincesIT.setSelection(mCountryUtils.getProvincePosition(user.provinceCode, mProvinceItalyByRegionList));
            } else {
                mProvince.setText(user.provinceName != null ? user.provinceName : "");
            }
        }

        // The placeholder shows while the avatar loads and stays when the load fails; dontAnimate
        // skips Glide's fade-in.
        Glide.with(this).load(user.profileURL).apply(new RequestOptions().error(R.drawable.ic_user_placeholder).placeholder(R.drawable.ic_user_placeholder).dontAnimate()).into(mAvatar);

    }

    /**
     * Bound to the toolbar back button: it finishes the screen, then calls goNext from the base
     * activity.
     */
    @OnClick(R.id.btn_toolbar_back)
    @Override
    public void goBack() {
        finish();
        goNext();
    }

    /**
     * The system back key ends the same way as the toolbar button, with finish followed by goNext.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        goNext();
    }
}
