/*
 * Binds the full-name text and delete button of an event list user row into an
 * EventListsDetailAdapter.ViewHolder by id, and nulls both on unbind. A second unbind throws
 * IllegalStateException, because the first one already cleared target.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class EventListsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventListsDetailAdapter.ViewHolder target;

  public EventListsDetailAdapter$ViewHolder_ViewBinding(EventListsDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id fails with an error message that names the field.
    target.fullname = Utils.findRequiredViewAsType(source, R.id.txt_fullname, "field 'fullname'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventListsDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullname = null;
    target.delete = null;
  }
}
