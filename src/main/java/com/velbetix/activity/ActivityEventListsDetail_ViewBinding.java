/*
 * Wires an ActivityEventListsDetail to its layout. Four required views go into the activity's
 * fields. The scan and toolbar back buttons get debounced listeners that call onScanQRPressed and
 * back. unbind clears those fields and detaches both listeners, and a second unbind throws.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

public class ActivityEventListsDetail_ViewBinding implements Unbinder {
  private ActivityEventListsDetail target;

  private View view7f090073;

  private View view7f09007f;

  @UiThread
  public ActivityEventListsDetail_ViewBinding(ActivityEventListsDetail target) {
    // Uses the window's decor view, so the activity must have set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityEventListsDetail_ViewBinding(final ActivityEventListsDetail target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source or the view has a different
    // type, and the quoted text names the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scan_qr, "method 'onScanQRPressed'");
    view7f090073 = view;
    // Debouncing drops a second tap that arrives right after the first, so the permission check
    // and scanner start only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanQRPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    view7f09007f = view;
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
    ActivityEventListsDetail target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerList = null;
    target.mProgress = null;
    target.mSearch = null;

    // Detaching the listeners removes their reference to target, so the buttons no longer keep the
    // activity reachable.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
  }
}
