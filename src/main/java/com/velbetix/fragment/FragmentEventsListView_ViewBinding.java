/*
 * Binds and unbinds the list fragment's RecyclerView and empty-data TextView for ButterKnife. It
 * assigns them from the inflated layout when constructed and nulls them on unbind.
 */
package com.velbetix.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class FragmentEventsListView_ViewBinding implements Unbinder {
  private FragmentEventsListView target;

  public FragmentEventsListView_ViewBinding(FragmentEventsListView target, View source) {
    this.target = target;

    // Throws if the layout lacks rv_list or txt_no_data, or if either view has another type.
    target.mList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mList'", RecyclerView.class);
    target.mEmptyData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mEmptyData'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentEventsListView target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the views to null makes updateListView return early, through its null check on
    // mEmptyData, after unbinding.
    target.mList = null;
    target.mEmptyData = null;
  }
}
