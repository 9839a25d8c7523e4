/*
 * Binds a survey row's question text, question number and answer field by resource ID into the
 * view holder, and clears all three on unbind. A lookup throws, naming the field, if the view is
 * missing or has another type. This catches a row layout that lacks the answer EditText before the
 * field is used.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class SurveysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SurveysAdapter.ViewHolder target;

  public SurveysAdapter$ViewHolder_ViewBinding(SurveysAdapter.ViewHolder target, View source) {
    this.target = target;

    target.surveyQuestion = Utils.findRequiredViewAsType(source, R.id.txt_survey_question, "field 'surveyQuestion'", TextView.class);
    target.surveyQuestionNumber = Utils.findRequiredViewAsType(source, R.id.txt_survey_question_n, "field 'surveyQuestionNumber'", TextView.class);
    target.surveyAnswer = Utils.findRequiredViewAsType(source, R.id.txt_survey_answer, "field 'surveyAnswer'", EditText.class);
  }

  @Override
  public void unbind() {
    SurveysAdapter.ViewHolder target = this.target;
    // Unbind clears the stored target, so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveyQuestion = null;
    target.surveyQuestionNumber = null;
    target.surveyAnswer = null;
  }
}
