/*
 * Binds VideoTrimActivity's trimmer view and its save and cancel buttons, found by the ids
 * timeLine, btSave and btCancel. They are looked up in the given root or, with the one-argument
 * constructor, in the window's decor view. Unlike the technical pills binding, no click listener
 * is attached here. unbind() clears all three fields.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public class VideoTrimActivity_ViewBinding implements Unbinder {
  private VideoTrimActivity target;

  @UiThread
  public VideoTrimActivity_ViewBinding(VideoTrimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTrimActivity_ViewBinding(VideoTrimActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing, so mVideoTrimmer is non-null once
    // binding succeeds.
    target.mVideoTrimmer = Utils.findRequiredViewAsType(source, R.id.timeLine, "field 'mVideoTrimmer'", K4LVideoTrimmer.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btSave, "field 'mBtnSave'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTrimActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws at the check instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoTrimmer = null;
    target.mBtnSave = null;
    target.mBtnCancel = null;
  }
}
