/*
 * Routes the settings screen's edit profile, logout and toolbar back buttons to their handlers;
 * the screen has no bound fields, only clicks. Each view is looked up at once, and a missing id
 * fails at that point.
 */
package com.velbetix.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

/**
 * Wires the settings screen's edit, logout and back handlers. unbind() clears them.
 */
public class ActivitySettings_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as cleared.
   */
  private ActivitySettings target;

  private View editProfileView;
  private View logoutView;
  private View backView;

  public ActivitySettings_ViewBinding(ActivitySettings target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySettings_ViewBinding(final ActivitySettings target, View source) {
    this.target = target;

    editProfileView = Utils.findRequiredView(source, R.id.btn_edit_profile, "method 'editProfile'");
    // Debouncing drops a repeat tap right after another, so a double tap on a button starts its
    // action once.
    editProfileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    logoutView = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    backView = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no activity fields to clear here, only the three listeners; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    editProfileView.setOnClickListener(null);
    editProfileView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
