/*
 * ButterKnife binding for ActivityAugmentedReality. It wires the close button to onClosePressed
 * through a debouncing click listener, and unbind removes that listener and drops both references.
 */
package com.velbetix.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ActivityAugmentedReality_ViewBinding implements Unbinder {
  private ActivityAugmentedReality target;

  private View btnClose;

  public ActivityAugmentedReality_ViewBinding(ActivityAugmentedReality target) {
    // The single-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAugmentedReality_ViewBinding(final ActivityAugmentedReality target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_close is absent, and the quoted text names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClosePressed'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePressed();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAugmentedReality target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
