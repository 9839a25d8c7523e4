/*
 * Connects the approval screen's list, spinner and empty text to the activity and routes the
 * toolbar back button to back(). Lookups fail at once if an id is missing; unbind() clears the
 * fields and the listener and throws if called twice.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

/**
 * Binds the post approval screen's views to the activity fields and wires the back handler.
 */
public class ActivityPostsApprove_ViewBinding implements Unbinder {
  private ActivityPostsApprove target;

  /**
   * Kept only so unbind() can remove its listener; the back button has no field in the activity.
   */
  private View backView;

  public ActivityPostsApprove_ViewBinding(ActivityPostsApprove target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPostsApprove_ViewBinding(final ActivityPostsApprove target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    backView = view;
    // The debouncing listener drops a repeat tap that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPostsApprove target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.loading = null;
    target.noData = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
