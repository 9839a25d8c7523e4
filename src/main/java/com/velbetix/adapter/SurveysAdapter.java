package com.velbetix.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.model.SurveyQuestionModel;

import java.util.ArrayList;

/**
 * Adapter for listing Survey questions
 *
 */
public class SurveysAdapter extends RecyclerView.Adapter<SurveysAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SurveyQuestionModel> mItems;

    /** If the survey has been already answered the adapter shows the device answers in read mode. */
    private boolean mHasAnswered;

    public SurveysAdapter(Context context, ArrayList<SurveyQuestionModel> data, boolean hasAnswered) {
        this.mContext = context;
        this.mItems = data;
        this.mHasAnswered = hasAnswered;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SurveyQuestionModel item = mItems.get(position);

        // Numbering starts at 1, so the third question shows "3.".
        holder.surveyQuestionNumber.setText(String.format("%s.", holder.getAdapterPosition() + 1));
        holder.surveyQuestion.setText(item.question);

        // Answers are read-only once the survey has been answered
        holder.surveyAnswer.setEnabled(!mHasAnswered);
        // Detach the watcher of the previously bound question so it keeps its own answer
        if (holder.answerWatcher != null) {
            holder.surveyAnswer.removeTextChangedListener(holder.answerWatcher);
        }
        // The text is set before the new watcher is attached, so binding never writes into the
        // model. A null answer shows as an empty field.
        holder.surveyAnswer.setText(TextUtils.isEmpty(item.answer) ? "" : item.answer);
        // A fresh watcher per bind ties edits to this row's own question.
        holder.answerWatcher = textWatcher(item);
        holder.surveyAnswer.addTextChangedListener(holder.answerWatcher);
    }

    /**
     * Watch for changes on editText and update the model
     *
     * @param model object
     * @return a watcher that stores the trimmed answer in the model
     */
    private TextWatcher textWatcher(final SurveyQuestionModel model) {
        return new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable answer) {
                // The answer is stored trimmed, so it can differ from the field by surrounding
                // spaces. An emptied field stores "".
                model.answer = answer.toString().trim();
            }
        };
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_survey_question_n)
        TextView surveyQuestionNumber;
        @BindView(R.id.txt_survey_question)
        TextView surveyQuestion;
        @BindView(R.id.txt_survey_answer)
        EditText surveyAnswer;
        /**
         * Kept on the holder so the next bind can detach it before reusing the row.
         */
        TextWatcher answerWatcher;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
