/*
 * Ties ActivityImageFullScreen's three view fields to its layout and clears them again. The
 * one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * absent or has the wrong type. unbind may run once: it nulls target first, so a second call
 * throws "Bindings already cleared."
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.TouchImageView;

public class ActivityImageFullScreen_ViewBinding implements Unbinder {
  private ActivityImageFullScreen target;

  @UiThread
  public ActivityImageFullScreen_ViewBinding(ActivityImageFullScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityImageFullScreen_ViewBinding(ActivityImageFullScreen target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", TouchImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityImageFullScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.progress = null;
  }
}
