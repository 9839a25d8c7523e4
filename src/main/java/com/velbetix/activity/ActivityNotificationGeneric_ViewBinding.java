/*
 * Connects the views of ActivityNotificationGeneric's layout to its bound fields and click
 * methods. The constructor finds each view by ID under the given root, checks its type and stores
 * it in the activity's field. It also sets debouncing click listeners that call openProduct and
 * back, and it keeps the clicked views so unbind can detach their listeners. A missing or wrongly
 * typed view makes the lookup throw, with the field or method name in the message.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

public class ActivityNotificationGeneric_ViewBinding implements Unbinder {
  private ActivityNotificationGeneric target;

  private View openProductView;
  private View backView;

  public ActivityNotificationGeneric_ViewBinding(ActivityNotificationGeneric target) {
    // Uses the window's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNotificationGeneric_ViewBinding(final ActivityNotificationGeneric target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.txt_notification_message, "field 'notificationMessage'", TextView.class);
    // The open-product button is both a field and a click source: one lookup feeds the cast, the
    // listener and openProductView.
    view = Utils.findRequiredView(source, R.id.btn_open_product, "field 'openProduct' and method 'openProduct'");
    target.openProduct = Utils.castView(view, R.id.btn_open_product, "field 'openProduct'", Button.class);
    openProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProduct();
      }
    });
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'notificationImage'", ImageView.class);
    // The back button is looked up only for its click, so no field is set.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNotificationGeneric target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.notificationMessage = null;
    target.openProduct = null;
    target.notificationImage = null;

    // Removing the listeners drops their references to the activity.
    openProductView.setOnClickListener(null);
    openProductView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
