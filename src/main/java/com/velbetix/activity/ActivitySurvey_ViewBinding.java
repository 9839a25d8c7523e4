/*
 * Connects ActivitySurvey to its layout. Three views go straight into activity fields, the send
 * button is both cast into btnSend and wired to send, and the toolbar back button only calls back.
 * unbind clears the four fields and both listeners and may run once.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

/**
 * Binds the survey screen's views to the activity fields and wires the send and back handlers.
 */
public class ActivitySurvey_ViewBinding implements Unbinder {
  private ActivitySurvey target;

  /**
   * The views whose listeners unbind must remove; the back button has no activity field.
   */
  private View sendView;
  private View backView;

  public ActivitySurvey_ViewBinding(ActivitySurvey target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySurvey_ViewBinding(final ActivitySurvey target, View source) {
    this.target = target;

    View view;
    target.surveyMessage = Utils.findRequiredViewAsType(source, R.id.txt_survey_message, "field 'surveyMessage'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
    // One lookup serves both the btnSend field and the send click, so the id is resolved only
    // once.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'send'");
    // castView throws if the found view is not a Button.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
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
    ActivitySurvey target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveyMessage = null;
    target.rvList = null;
    target.loading = null;
    target.btnSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
