/*
 * Fetches the list of technical pills from the API and shows it as a vertical list with dividers,
 * then reacts to taps on each item. onCreate binds the views and starts the request. A usable
 * response hides the progress bar and hands the list to TechnicalPillsAdapter. An unsuccessful or
 * empty response closes the screen, and a transport failure shows an error instead. The activity
 * is also the adapter's click listener: a download tap reports the click and starts a download,
 * and a view tap reports it and opens the PDF viewer.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.TechnicalPillsAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.api.EmptyCallback;
import com.velbetix.model.BaseModel;
import com.velbetix.model.TechnicalPillModel;
import com.velbetix.model.response.TechnicalPillsListResponse;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.DownloadUtils;
import com.velbetix.util.ErrorUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTechnicalPills extends VelbetixActivity implements TechnicalPillsAdapter.ITechnicalPillsClickListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerList;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @BindView(R.id.view_toolbar)
    ViewToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_pills);
        ButterKnife.bind(this);

        // ButterKnife.bind runs before load(), so the view fields used by updateData are already
        // set when the response callback arrives.
        load();
    }

    private void load() {
        ApiUtil.getTechnicalPills(this).enqueue(new Callback<TechnicalPillsListResponse>() {
            @Override
            public void onResponse(Call<TechnicalPillsListResponse> call, Response<TechnicalPillsListResponse> response) {
                // Any of three cases counts as unusable: a non-2xx status, a missing body, or a
                // body whose data is null. Each of them closes the screen instead of showing a
                // list.
                if (!response.isSuccessful() || response.body() == null || response.body().data == null) {
                    close();
                } else {
                    updateData(response.body().data.technicalPills);
                }
            }

            @Override
            public void onFailure(Call<TechnicalPillsListResponse> call, Throwable t) {
                // Retrofit calls onFailure for transport errors such as no connection or a
                // timeout, and for response conversion failures. Each of these is reported as an
                // HTTP 500 error whatever the real cause, and the screen stays open.
                ErrorUtils.showErrorByCode(ActivityTechnicalPills.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    private void updateData(ArrayList<TechnicalPillModel> technicalPills) {
        mProgress.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL,
                false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here with a NullPointerException,
        // instead of passing null on to setDrawable.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_line)));

        mRecyclerList.addItemDecoration(dividerItemDecoration);
        mRecyclerList.setLayoutManager(layoutManager);

        // The activity is passed twice: once as the Context, and once as the listener that
        // receives the two item callbacks below.
        TechnicalPillsAdapter adapter = new TechnicalPillsAdapter(this, technicalPills, this);
        mRecyclerList.setAdapter(adapter);
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    /**
     * Used both by the toolbar back button and when the response is unusable. finish() runs before
     * goBack(), which is defined in VelbetixActivity.
     */
    private void close() {
        finish();
        goBack();
    }

    @Override
    public void OnItemDownloadClicked(Object item, int position) {
        TechnicalPillModel model = (TechnicalPillModel) item;
        // An item without a url is ignored entirely, so no click is reported and no download
        // starts.
        if (TextUtils.isEmpty(model.url)) {
            return;
        }

        // EmptyCallback discards the result of the click report, so the download starts whether or
        // not the report succeeds. The third argument is 1 here and 0 in OnItemViewClicked, so the
        // two kinds of tap are reported with different values.
        ApiUtil.clickTechnicalPill(this, model.id, 1).enqueue(new EmptyCallback<>());
        DownloadUtils.startDownload(this, model.url);
    }

    @Override
    public void OnItemViewClicked(Object item, int position) {
        TechnicalPillModel model = (TechnicalPillModel) item;
        if (TextUtils.isEmpty(model.url)) {
            return;
        }

        ApiUtil.clickTechnicalPill(this, model.id, 0).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {

            }
        });

        Intent intent = new Intent(this, ActivityPdfViewer.class);
        // The title extra is always the technical pills string, not anything taken from the tapped
        // item; only the url comes from the model.
        intent.putExtra("title", getString(R.string.technical_pills));
        intent.putExtra("url", model.url);
        startActivity(intent);
    }
}
