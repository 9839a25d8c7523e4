/*
 * Binds ActivityMRL's toolbar and web view fields and sends clicks on the toolbar back button to
 * back(). The button view is kept in a field only so unbind can detach its listener. unbind nulls
 * target first, so a second call throws; it then clears both fields and the listener.
 */
package com.velbetix.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

import vcm.github.webkit.proview.ProWebView;

public class ActivityMRL_ViewBinding implements Unbinder {
  private ActivityMRL target;

  private View view7f09007f;

  @UiThread
  public ActivityMRL_ViewBinding(ActivityMRL target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMRL_ViewBinding(final ActivityMRL target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    view7f09007f = view;
    // The debouncing listener drops taps that arrive before its posted reset runs, so a quick
    // burst of taps calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMRL target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous class that captured the activity.
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
  }
}
