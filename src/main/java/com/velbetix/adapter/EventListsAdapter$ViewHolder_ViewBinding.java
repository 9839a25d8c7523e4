/*
 * Connects the name, user-count and three action-button views of an event list row to an
 * EventListsAdapter.ViewHolder, and clears them again on unbind. Views are looked up in source by
 * id and cast to TextView or ImageView. unbind clears the target reference first, so a second call
 * finds it null and throws IllegalStateException.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class EventListsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventListsAdapter.ViewHolder target;

  public EventListsAdapter$ViewHolder_ViewBinding(EventListsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from source.
    target.listName = Utils.findRequiredViewAsType(source, R.id.txt_list_name, "field 'listName'", TextView.class);
    target.userCount = Utils.findRequiredViewAsType(source, R.id.txt_user_count, "field 'userCount'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'delete'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'edit'", ImageView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'detail'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventListsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listName = null;
    target.userCount = null;
    target.delete = null;
    target.edit = null;
    target.detail = null;
  }
}
