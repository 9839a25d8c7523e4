/*
 * Connects ActivityPdfViewer's toolbar, PDF view and progress bar fields to its layout, and wires
 * the back button to back through a debouncing listener. The constructor finds each view under the
 * given root and checks its type, throwing with the field name if one is missing. unbind nulls the
 * fields and removes the listener.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;
import com.github.barteksc.pdfviewer.PDFView;

public class ActivityPdfViewer_ViewBinding implements Unbinder {
  private ActivityPdfViewer target;

  private View backView;

  public ActivityPdfViewer_ViewBinding(ActivityPdfViewer target) {
    // The decor view is the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPdfViewer_ViewBinding(final ActivityPdfViewer target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPdfViewer target = this.target;
    // target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPdfView = null;
    target.mProgress = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
