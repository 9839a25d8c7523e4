/*
 * Connects a notification row's holder to its six views. The constructor finds each view by id in
 * the row and assigns it to the matching holder field, and unbind nulls the same fields. The ids
 * and field names, including their spellings, have to match the layout and the holder exactly, or
 * the lookup fails when the row is created.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.ViewHolder target;

  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has another view type. The quoted field name
    // labels that error.
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.txt_notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationDate = Utils.findRequiredViewAsType(source, R.id.txt_notification_date, "field 'notificationDate'", TextView.class);
    target.notificationView = Utils.findRequiredViewAsType(source, R.id.rr_notifivation_view, "field 'notificationView'", RelativeLayout.class);
    target.notificatoinType = Utils.findRequiredViewAsType(source, R.id.img_notification_type, "field 'notificatoinType'", ImageView.class);
    target.notificationSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_notification_subtitle, "field 'notificationSubtitle'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rr_root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTitle = null;
    target.notificationDate = null;
    target.notificationView = null;
    target.notificatoinType = null;
    target.notificationSubtitle = null;
    target.rootView = null;
  }
}
