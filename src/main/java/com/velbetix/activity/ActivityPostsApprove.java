/*
 * Shows the server's list of posts awaiting approval and lets the user approve them one at a time.
 * The list loads once in onCreate, and a successful reply creates a new adapter with this activity
 * as its click listener. The adapter calls back on a thumbnail tap, which opens a full-screen
 * image or video, or on an approve tap, which sends the approval and removes that row only after
 * the server accepts it. The empty text appears when the reply is empty or rejected, or when the
 * last row is approved.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.PostsApproveAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.BaseModel;
import com.velbetix.model.PostModel;
import com.velbetix.model.response.PostsListResponse;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.LanguageUtils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the posts waiting for approval. Approving one sends it to the server and removes its row;
 * a tap on the thumbnail shows the image or plays the video full screen.
 */
public class ActivityPostsApprove extends VelbetixActivity implements PostsApproveAdapter.IPostsClickListener {

    //region Properties

    @BindView(R.id.rv_list) RecyclerView rvList;
    @BindView(R.id.pb_loading) ProgressBar loading;
    @BindView(R.id.txt_no_data) TextView noData;

    private PostsApproveAdapter mAdapter;

    //endregion

    //region Initialization

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts_approve);
        ButterKnife.bind(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        loadPosts();
    }

    //endregion

    //region API

    private void loadPosts() {
        ApiUtil.getPostsToApprove(this).enqueue(new Callback<PostsListResponse>() {
            @Override public void onResponse(Call<PostsListResponse> call, Response<PostsListResponse> response) {
                // The spinner is hidden on every outcome, including the transport failure below.
                loading.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.posts != null) {
                    // A new adapter is built on each load rather than an old one being refilled.
                    mAdapter = new PostsApproveAdapter(ActivityPostsApprove.this, response.body().data.posts, ActivityPostsApprove.this);
                    rvList.setAdapter(mAdapter);
                    // An empty list still counts as success: 0 items shows the empty text with no
                    // error.
                    noData.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // A rejected reply shows the empty text as well as the error; a transport
                    // failure shows only the error.
                    noData.setVisibility(View.VISIBLE);
                    ErrorUtils.checkError(ActivityPostsApprove.this, response.code(), response.errorBody());
                }
            }

            @Override public void onFailure(Call<PostsListResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                ErrorUtils.showErrorByCode(ActivityPostsApprove.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    //endregion

    //region Actions

    @Override
    public void onThumbClicked(PostModel model) {
        Intent intent;
        if (model.isVideo()) {
            intent = new Intent(this, ActivityVideoFullScreen.class);
            // The URL goes through the localization helper before being passed on, under a key
            // that differs between the video and image screens.
            intent.putExtra("videoURL", LanguageUtils.getTextLocalized(model.mediaURL));
        } else {
            intent = new Intent(this, ActivityImageFullScreen.class);
            intent.putExtra("imageURL", LanguageUtils.getTextLocalized(model.mediaURL));
        }
        startActivity(intent);
        goNext();
    }

    @Override
    public void onApproveClicked(PostModel model, int position) {
        showProgress(getString(R.string.loading));
        ApiUtil.postsApprove(this, model.postID).enqueue(new Callback<BaseModel>() {
            @Override public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // The row is removed only after the server confirms; a result of 0 from
                    // removeItem shows the empty text.
                    if (mAdapter.removeItem(position) == 0) noData.setVisibility(View.VISIBLE);
                } else {
                    ErrorUtils.checkError(ActivityPostsApprove.this, response.code(), response.errorBody());
                }
            }

            @Override public void onFailure(Call<BaseModel> call, Throwable t) {
                hideProgress();
                ErrorUtils.showErrorByCode(ActivityPostsApprove.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        finish();
        goBack();
    }

    //endregion
}
