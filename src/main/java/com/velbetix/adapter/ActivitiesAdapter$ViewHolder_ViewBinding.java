/*
 * Wires the five views of an activities list row into an ActivitiesAdapter.ViewHolder and later
 * clears them. The constructor looks each view up in source by resource id and casts it, and
 * unbind nulls the same fields. unbind works once per binding: a second call throws
 * IllegalStateException, because target has already been set to null.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivitiesAdapter.ViewHolder target;

  public ActivitiesAdapter$ViewHolder_ViewBinding(ActivitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is absent from source, the lookup fails with an error message that names the quoted
    // field.
    target.mViewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mViewRoot'", LinearLayout.class);
    target.mHour = Utils.findRequiredViewAsType(source, R.id.txt_activity_hour, "field 'mHour'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_activity_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.txt_activity_description, "field 'mDescription'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_activity, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitiesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRoot = null;
    target.mHour = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mImage = null;
  }
}
