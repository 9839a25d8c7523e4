package com.velbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velbetix.R;
import com.velbetix.model.dto.ProvinceItalyDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter for display { @link ProvinceItalyDTO }
 *
 */
public class ProvincesItalyAdapter extends ArrayAdapter {

    private Context mContext;
    private int mResource;
    private List<ProvinceItalyDTO> mList;

    public ProvincesItalyAdapter(final Context context, final int resource, final List<ProvinceItalyDTO> provinces) {
        // The base adapter gets no objects. Rows come only from mList through the overridden
        // getCount and getItem.
        super(context, resource);

        mContext = context;
        mResource = resource;
        mList = provinces;
    }

    /**
     * Returns the number of rows to be displayed.
     *
     * @return the number of rows
     */
    @Override
    public int getCount() {
        // A null list gives no rows, so getItem is never asked for a row while mList is null.
        return mList != null ? mList.size() : 0;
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
     * Required to update spinner elements without recreating the whole adapter
     *
     * @param items source for the adapter
     */
    public void updateList(final List<ProvinceItalyDTO> items) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Clears and refills the same list object the constructor received, so the caller's list
        // changes too; given that very list, it already holds the items and is left as it is. A
        // null items argument makes addAll throw.
        if (mList != items) {
            mList.clear();
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Each province has its own ID, so the spinner reports a new region's province shown at the
     * same position as a new selection.
     *
     * @param position the position of the spinner selected row
     *
     * @return the ID of the province's code
     */
    @Override
    public long getItemId(final int position) {
        return mList.get(position).code.hashCode();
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
        ProvinceItalyDTO item = (ProvinceItalyDTO) getItem(position);
        // Null entries show as empty rows.
        view.setText(item != null ? item.name : "");
        return view;
    }
}
