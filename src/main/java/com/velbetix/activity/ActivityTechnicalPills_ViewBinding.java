/*
 * Connects ActivityTechnicalPills to its layout. The two-argument constructor looks up the
 * toolbar, list and progress bar in the given root view, writes them into the activity's fields,
 * and wires the back button to back(). The one-argument form uses the window's decor view as the
 * root. unbind() reverses all of this and can run only once.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

public class ActivityTechnicalPills_ViewBinding implements Unbinder {
  private ActivityTechnicalPills target;

  private View btnToolbarBack;

  @UiThread
  public ActivityTechnicalPills_ViewBinding(ActivityTechnicalPills target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTechnicalPills_ViewBinding(final ActivityTechnicalPills target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // The back button is held in btnToolbarBack only so that unbind can detach its listener later;
    // no field on the activity refers to it.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    btnToolbarBack = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a rapid double tap does
    // not call back() twice.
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
    ActivityTechnicalPills target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerList = null;
    target.mProgress = null;

    btnToolbarBack.setOnClickListener(null);
    btnToolbarBack = null;
  }
}
