/*
 * Finds the BetterVideoPlayer with id player in the given root view and stores it in
 * ActivityVideoFullScreen's field. The one-argument constructor uses the window's decor view as
 * the root. unbind() clears both the field and the stored target.
 */
package com.velbetix.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

public class ActivityVideoFullScreen_ViewBinding implements Unbinder {
  private ActivityVideoFullScreen target;

  @UiThread
  public ActivityVideoFullScreen_ViewBinding(ActivityVideoFullScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVideoFullScreen_ViewBinding(ActivityVideoFullScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the view is absent or of
    // another type, so the field is never left null after binding.
    target.mBetterVideoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'mBetterVideoPlayer'", BetterVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVideoFullScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBetterVideoPlayer = null;
  }
}
