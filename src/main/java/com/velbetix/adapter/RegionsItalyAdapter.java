package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velbetix.R;
import com.velbetix.model.dto.RegionItalyDTO;

import java.util.List;

/**
 * Spinner adapter for display { @link RegionItalyDTO }
 *
 */
public class RegionsItalyAdapter extends ArrayAdapter {

    private Context mContext;

    private int mResource;

    private List<RegionItalyDTO> mList;

    public RegionsItalyAdapter(final Context context, final int resource, final List<RegionItalyDTO> regions) {
        // The base adapter gets no objects. Rows come only from mList through the overridden
        // getCount and getItem.
        super(context, resource);

        mContext = context;
        mResource = resource;
        mList = regions;
    }

    /**
     * Returns the number of rows to be displayed.
     *
     * @return the number of rows
     */
    @Override
    public int getCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return mList.size();
    }

    /**
     * Returns the row instance the specified position.
     *
     * @param position the specified position
     *
     * @return the row instance at the specified position
     */
    @Override
    public Object getItem(final int position) {
        return mList.get(position);
    }

    /**
     * Rows have no stable ID; always returns 0.
     *
     * @param position the position of the spinner selected row
     *
     * @return always 0
     */
    @Override
    public long getItemId(final int position) {
        return 0L;
    }

    /**
     * Returns a TextView that is used to display a row in the spinner.
     *
     * @param position    the position to be displayed
     * @param convertView the TextView to be recycled
     * @param parent      the parent view
     *
     * @return the TextView for the specified row
     */
    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        // The open drop-down always uses item_spinner_dark; the closed spinner uses the
        // constructor's layout.
        return createViewFromResource(position, parent, R.layout.item_spinner_dark);
    }

    /**
     * Returns a TextView that is used to display a row in the spinner.
     *
     * @param position    the position to be displayed
     * @param convertView the TextView to be recycled
     * @param parent      the parent view
     *
     * @return the TextView for the specified row
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return createViewFromResource(position, parent, mResource);
    }

    /**
     * Creates a TextView for the specified row.
     *
     * @param position the row number to be created
     * @param parent   the parent view
     *
     * @return the TextView for the specified row
     */
    private View createViewFromResource(final int position, final ViewGroup parent, final int resource) {
        // The layout's root must be a TextView, or this cast throws. convertView is not reused, so
        // every call inflates a new row.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(resource, parent, false);
        RegionItalyDTO item = (RegionItalyDTO) getItem(position);
        // Null entries show as empty rows.
        view.setText(item != null ? item.name : "");
        return view;
    }
}
