/*
 * Connects the toolbar's notification button to openNotifications through a debouncing click
 * listener. It keeps the button reference so that unbind can detach the listener.
 */
package com.velbetix.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ViewToolbar_ViewBinding implements Unbinder {
  private ViewToolbar target;

  private View view7f090080;

  public ViewToolbar_ViewBinding(ViewToolbar target) {
    this(target, target);
  }

  public ViewToolbar_ViewBinding(final ViewToolbar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_toolbar_notification, "method 'openNotifications'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
