/*
 * Builds the home screen: on creation it shows or hides four entry buttons by the stored user's
 * flags, sets up a vertical news list and a horizontal posts list, and requests both from the
 * server. Each successful reply refills the list handed to that list's adapter, so a later reload
 * replaces the entries rather than appending to them. Adding a post runs as a chain of picker
 * results: the type dialog opens a picker, a picked video goes to the trim screen first, and the
 * picked image or trimmed video is uploaded before the posts are fetched again. The toolbar's
 * notification receiver is registered in onResume and removed in onPause, so it listens only while
 * the home is in front.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.NewsAdapter;
import com.velbetix.adapter.PostsAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.BaseModel;
import com.velbetix.model.NewsModel;
import com.velbetix.model.PostModel;
import com.velbetix.model.UserModel;
import com.velbetix.model.response.NewsListResponse;
import com.velbetix.model.response.PostsListResponse;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.UserUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home: news and posts from the server, adding a post, and the entries to the other areas
 * that the user's flags allow.
 */
public class ActivityHome extends VelbetixActivity implements PostsAdapter.IPostClickListener {

    /**
     * Request codes for the picker and trim results; they must stay distinct, since
     * onActivityResult chooses its next step by this value alone.
     */
    private static final int IMAGE_POST_REQUEST_CODE = 0;
    private static final int VIDEO_POST_REQUEST_CODE = 1;
    private static final int VIDEO_TRIM_REQUEST_CODE = 2;

    @BindView(R.id.view_toolbar) ViewToolbar mToolbar;
    @BindView(R.id.rv_news) RecyclerView rvNews;
    @BindView(R.id.rv_posts) RecyclerView rvPosts;
    @BindView(R.id.btn_home_add_post) Button btnAddPost;
    @BindView(R.id.btn_home_event_lists) Button btnEventLists;
    @BindView(R.id.btn_home_technical_pills) Button btnTechnicalPills;
    @BindView(R.id.btn_home_posts_approve) Button btnPostsApprove;

    /**
     * Filled in place by the load callbacks and handed to the adapters in initUI; mPosts is also
     * passed whole to the gallery when a post is tapped.
     */
    private ArrayList<NewsModel> mNews = new ArrayList<>();
    private ArrayList<PostModel> mPosts = new ArrayList<>();
    private NewsAdapter mNewsAdapter;
    private PostsAdapter mPostsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // initUI runs before the loads so both adapters exist by the time a response callback
        // touches them.
        initToolbar();
        initUI();
        loadNews();
        loadPosts();
    }

    private void initToolbar() {
        // The stored user carries the unread count the server gave and every change made since.
        mGlobalDTO.setNotificationsCounter(this, UserUtils.getNotificationsCount(this));
    }

    private void initUI() {
        UserModel user = UserUtils.getUser(this);
        // Each entry button is GONE rather than invisible when its flag is false, so it takes no
        // space; the chat, augmented reality, settings, calendar and catalogue entries are not
        // tied to any flag here.
        btnAddPost.setVisibility(user.isViewPostsUpload() ? View.VISIBLE : View.GONE);
        btnEventLists.setVisibility(user.isViewQrEventList() ? View.VISIBLE : View.GONE);
        btnTechnicalPills.setVisibility(user.isViewTechnicalPillsEnabled() ? View.VISIBLE : View.GONE);
        btnPostsApprove.setVisibility(user.isViewPostsApprove() ? View.VISIBLE : View.GONE);

        rvNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mNewsAdapter = new NewsAdapter(this, mNews);
        rvNews.setAdapter(mNewsAdapter);

        // Posts scroll sideways, while news runs top to bottom.
        rvPosts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPostsAdapter = new PostsAdapter(this, mPosts, this);
        rvPosts.setAdapter(mPostsAdapter);
    }

    private void loadNews() {
        ApiUtil.getNews(this).enqueue(new Callback<NewsListResponse>() {
            @Override
            public void onResponse(Call<NewsListResponse> call, Response<NewsListResponse> response) {
                // A non-success code or any missing level of the reply leaves the current list
                // untouched and shows no message; only a transport failure reports an error.
                if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.news != null) {
                    // Clearing before adding makes each load a full replacement, so reloading
                    // never duplicates entries.
                    mNews.clear();
                    mNews.addAll(response.body().data.news);
                    mNewsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<NewsListResponse> call, Throwable t) {
                // A transport failure carries no status code, so it is reported as a 500.
                ErrorUtils.showErrorByCode(ActivityHome.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    private void loadPosts() {
        ApiUtil.getPosts(this).enqueue(new Callback<PostsListResponse>() {
            @Override
            public void onResponse(Call<PostsListResponse> call, Response<PostsListResponse> response) {
                // Same checks as the news load; a successful upload calls this method again, so
                // the new post appears only after a full refetch.
                if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.posts != null) {
                    mPosts.clear();
                    mPosts.addAll(response.body().data.posts);
                    mPostsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<PostsListResponse> call, Throwable t) {
                ErrorUtils.showErrorByCode(ActivityHome.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    @Override
    public void onPostClicked(PostModel post, int position) {
        // The gallery gets the whole post list plus the tapped index, so it opens on that post and
        // can page through the others; the clicked model itself is not sent.
        Intent intent = new Intent(this, PostsGalleryFullScreenActivity.class);
        intent.putParcelableArrayListExtra("gallery", mPosts);
        intent.putExtra("current_item", position);
        startActivity(intent);
        goNext();
    }

    /*****************
     *
     *  Add a post: a picked image is sent as it is, a picked video is trimmed first
     *
     *****************/

    @OnClick(R.id.btn_home_add_post)
    public void addPost() {
        // Index 0 of the type list picks an image; any other index picks a video.
        new AlertDialog.Builder(this).setItems(R.array.home_post_type, (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(which == 0 ? "image/*" : "video/*");
            startActivityForResult(intent, which == 0 ? IMAGE_POST_REQUEST_CODE : VIDEO_POST_REQUEST_CODE);
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or trim does nothing, and request codes other than the three
        // listed are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_POST_REQUEST_CODE:
                    sendPost(data.getData(), PostModel.POST_TYPE_IMAGE);
                    break;
                case VIDEO_POST_REQUEST_CODE:
                    // A picked video is not uploaded yet: its URI goes to the trim screen as a
                    // string, and the trimmed result comes back under VIDEO_TRIM_REQUEST_CODE.
                    Intent intent = new Intent(this, VideoTrimActivity.class);
                    intent.putExtra("video_uri", data.getData().toString());
                    startActivityForResult(intent, VIDEO_TRIM_REQUEST_CODE);
                    break;
                case VIDEO_TRIM_REQUEST_CODE:
                    // The URI returned by the trim screen, not the one first picked, is the one
                    // uploaded.
                    sendPost(data.getData(), PostModel.POST_TYPE_VIDEO);
                    break;
            }
        }
    }

    private void sendPost(Uri post, int postType) {
        // The progress is hidden on both callback paths, success or failure.
        showProgress(getString(R.string.home_post_uploading));
        ApiUtil.addPost(this, post, postType).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // On success the posts are fetched again from the server rather than the new
                    // one being added locally.
                    loadPosts();
                } else {
                    // A server rejection passes its code and error body on for the message; a
                    // transport failure below has neither, so it falls back to 500.
                    ErrorUtils.checkError(ActivityHome.this, response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                hideProgress();
                ErrorUtils.showErrorByCode(ActivityHome.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    /*****************
     *
     *  Navigation
     *
     *****************/

    private void open(Class<?> cls) {
        // Shared by every navigation handler; no finish() is called, so the home stays underneath
        // the opened screen.
        startActivity(new Intent(this, cls));
        goNext();
    }

    @OnClick(R.id.btn_home_chat)
    public void openChat() {
        open(ActivityChat.class);
    }

    @OnClick(R.id.btn_home_event_lists)
    public void openEventLists() {
        open(ActivityEventLists.class);
    }

    @OnClick(R.id.btn_home_technical_pills)
    public void openTechnicalPills() {
        open(ActivityTechnicalPills.class);
    }

    @OnClick(R.id.btn_home_posts_approve)
    public void openPostsApprove() {
        open(ActivityPostsApprove.class);
    }

    @OnClick(R.id.btn_home_augmented_reality)
    public void openAugmentedReality() {
        open(ActivityAugmentedReality.class);
    }

    @OnClick(R.id.btn_toolbar_settings)
    public void openSettings() {
        open(ActivitySettings.class);
    }

    @OnClick(R.id.btn_tab_left)
    public void openCalendar() {
        open(ActivityCalendar.class);
    }

    @OnClick(R.id.btn_tab_right)
    public void openCatalogue() {
        open(ActivityProducts.class);
    }

    @Override
    protected void onResume() {
        // The home stays under the other screens, so the badge is set again on each return.
        mToolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
        // Paired with the unregister in onPause, so the receiver is never left registered while
        // the home is paused.
        mToolbar.registerNotificationsReceiver(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mToolbar.unregisterNotificationsReceiver(this);
        super.onPause();
    }
}
