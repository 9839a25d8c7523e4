/*
 * Adapts a list of CountryDTO to a spinner-style widget, showing each country's name in a
 * TextView. getView uses the layout given at construction and getDropDownView uses
 * item_spinner_dark. Both go through createViewFromResource, which inflates a fresh view on each
 * call and ignores convertView.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velbetix.R;
import com.velbetix.model.dto.CountryDTO;

import java.util.List;

public class CountriesAdapter extends ArrayAdapter {

    private Context mContext;
    private List<CountryDTO> mList;
    private int mResource;

    public CountriesAdapter(Context context, int resource, List<CountryDTO> list) {
        super(context, resource);
        mContext = context;
        mResource = resource;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, parent, R.layout.item_spinner_dark);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, parent, mResource);
    }

    private View createViewFromResource(int position, ViewGroup parent, int resource) {
        // The layout's root must itself be a TextView, or this cast throws ClassCastException. A
        // null entry in the list shows as empty text.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(resource, parent, false);

        CountryDTO country = (CountryDTO) getItem(position);
        view.setText(country != null ? country.name : "");

        return view;
    }
}
