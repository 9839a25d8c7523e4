/*
 * Loads one survey's questions from the server and either lets the user answer them or shows the
 * stored answers. onCreate reads the survey id and message from the intent extras and starts
 * loadQuestions. Its callback fills mQuestions, gives that list to SurveysAdapter and shows the
 * send button only for an unanswered survey. send builds an AnswersRequest from the same list and
 * closes the screen once the server accepts it.
 */
package com.velbetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.SurveysAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.BaseModel;
import com.velbetix.model.SurveyAnswerModel;
import com.velbetix.model.SurveyQuestionModel;
import com.velbetix.model.request.AnswersRequest;
import com.velbetix.model.response.SurveysQuestionsListResponse;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.NotificationUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the questions of the survey a notification points to. A survey not answered yet is filled
 * in and sent; an answered one shows the saved answers read-only.
 */
public class ActivitySurvey extends VelbetixActivity {

    //region Properties

    @BindView(R.id.txt_survey_message) TextView surveyMessage;
    @BindView(R.id.rv_list) RecyclerView rvList;
    @BindView(R.id.pb_loading) ProgressBar loading;
    @BindView(R.id.btn_send) Button btnSend;

    /**
     * Taken from the notification id extra; Bundle.getInt gives 0 when the key is absent.
     */
    private int mSurveyID;
    /**
     * Starts empty, so a send before the load completes posts no answers. After loading it is the
     * same list object the adapter shows.
     */
    private ArrayList<SurveyQuestionModel> mQuestions = new ArrayList<>();

    //endregion

    //region Initialization

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // finish does not end onCreate, so the return keeps the code below from reading the
            // missing extras.
            close();
            return;
        }
        mSurveyID = extras.getInt(NotificationUtils.EXTRA_NOTIFICATION_ID);
        surveyMessage.setText(extras.getString(NotificationUtils.EXTRA_NOTIFICATION_MESSAGE));
        rvList.setLayoutManager(new LinearLayoutManager(this));

        loadQuestions();
    }

    //endregion

    //region API

    private void loadQuestions() {
        ApiUtil.getSurveyQuestions(this, mSurveyID).enqueue(new Callback<SurveysQuestionsListResponse>() {
            @Override public void onResponse(Call<SurveysQuestionsListResponse> call, Response<SurveysQuestionsListResponse> response) {
                // The spinner goes away on every outcome: success, error status or failure.
                loading.setVisibility(View.GONE);
                // Every level down to the questions list must be present; anything less is handed
                // to ErrorUtils with the status code.
                if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.questions != null) {
                    mQuestions = response.body().data.questions;
                    // Status 1: this user has already answered.
                    boolean hasAnswered = response.body().data.status == 1;
                    rvList.setAdapter(new SurveysAdapter(ActivitySurvey.this, mQuestions, hasAnswered));
                    // An answered survey is read-only, so there is nothing to send.
                    btnSend.setVisibility(hasAnswered ? View.GONE : View.VISIBLE);
                } else {
                    ErrorUtils.checkError(ActivitySurvey.this, response.code(), response.errorBody());
                }
            }

            @Override public void onFailure(Call<SurveysQuestionsListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // No response at all is shown as a server error 500.
                ErrorUtils.showErrorByCode(ActivitySurvey.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    //endregion

    //region Actions

    @OnClick(R.id.btn_send)
    public void send() {
        hideKeyboard();

        AnswersRequest request = new AnswersRequest();
        request.surveyID = mSurveyID;
        // One answer per question, in list order, carrying whatever the question's answer field
        // holds at this moment.
        for (SurveyQuestionModel question : mQuestions) {
            SurveyAnswerModel answer = new SurveyAnswerModel();
            answer.questionID = question.questionID;
            answer.answer = question.answer;
            request.answers.add(answer);
        }

        showProgress(getString(R.string.loading));
        ApiUtil.saveSurveyQuestions(this, request).enqueue(new Callback<BaseModel>() {
            @Override public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                hideProgress();
                // Any 2xx status counts as saved; the body is not read.
                if (response.isSuccessful()) {
                    Toast.makeText(ActivitySurvey.this, R.string.survey_sent, Toast.LENGTH_SHORT).show();
                    close();
                } else {
                    ErrorUtils.checkError(ActivitySurvey.this, response.code(), response.errorBody());
                }
            }

            @Override public void onFailure(Call<BaseModel> call, Throwable t) {
                hideProgress();
                ErrorUtils.showErrorByCode(ActivitySurvey.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    /**
     * Both the back button and a successful send leave the screen through here.
     */
    private void close() {
        finish();
        goBack();
    }

    //endregion
}
