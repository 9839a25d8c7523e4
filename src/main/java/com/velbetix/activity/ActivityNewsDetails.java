/*
 * Shows one news item passed in the "_news" extra: localized title, subtitle and description, then
 * either a YouTube player or a thumbnail, plus an attachment button. onCreate binds the views,
 * reads the item, fills the toolbar badge, fills the content and reports the view to the server,
 * in that order. Share goes through ActivityNewsDetailsPermissionsDispatcher, which calls
 * sharePermission once the storage permission is held. ShareTask then downloads the image off the
 * main thread and opens a chooser. onDestroy asks UriUtils to remove its temp files.
 */
package com.velbetix.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.api.ApiUtil;
import com.velbetix.api.EmptyCallback;
import com.velbetix.model.NewsModel;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.DownloadUtils;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.UriUtils;
import com.bumptech.glide.Glide;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.io.File;

public class ActivityNewsDetails extends VelbetixActivity {

    @BindView(R.id.view_toolbar)        ViewToolbar toolbar;
    @BindView(R.id.view_tab)            ViewTab tab;
    @BindView(R.id.img_news_thumb)      ImageView newsThumb;
    @BindView(R.id.img_news_play)       ImageView newsPlayButton;
    @BindView(R.id.txt_news_title)      TextView newsTitle;
    @BindView(R.id.txt_news_subtitle)   TextView newsSubtitle;
    @BindView(R.id.txt_news_description) TextView newsDescription;
    @BindView(R.id.btn_news_attachment) Button newsAttachment;

    @BindView(R.id.ytpv_product_video_player)   YouTubePlayerView newsVideoPlayer;

    NewsModel mNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read with get and a cast, so the extra must hold a NewsModel under "_news".
            mNews = (NewsModel) bundle.get("_news");
        } else {
            close();
        }

        initToolbar();
        loadDetails();
        addViewsCounter();
    }

    private void initToolbar() {
        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }

    private void loadDetails() {
        newsTitle.setText(LanguageUtils.getTextLocalized(mNews.title));
        newsSubtitle.setText(LanguageUtils.getTextLocalized(mNews.subtitle));
        newsDescription.setText(LanguageUtils.getTextLocalized(mNews.description));
        // The YouTube URL takes precedence. When it is non-empty the player is shown, and the
        // thumbnail and play button are not touched.
        if(!TextUtils.isEmpty(mNews.videoYoutubeURL)) {
            newsVideoPlayer.setVisibility(View.VISIBLE);
            // The video is cued only from onReady, once the player can take it. cueVideo at 0
            // seconds loads the video without starting playback.
            newsVideoPlayer.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    String url = LanguageUtils.getTextLocalized(mNews.videoYoutubeURL);
                    // For "watch?v=abc123&t=10", the piece after the first "v=" is "abc123&t=10",
                    // and cutting at '&' leaves "abc123". Without an '&' the whole piece is used.
                    if (url != null && url.contains("v=")) {
                        // Video id is the "v" parameter, up to the next query separator
                        String videoId = url.split("v=")[1];
                        int ampersandPosition = videoId.indexOf('&');
                        if (ampersandPosition != -1) {
                            videoId = videoId.substring(0, ampersandPosition);
                        }
                        youTubePlayer.cueVideo(videoId, 0.0f);
                    }
                }
            }), true);
        } else {
            newsThumb.setVisibility(View.VISIBLE);
            Glide.with(this).load(LanguageUtils.getTextLocalized(mNews.imageURL)).into(newsThumb);
            // The play icon appears only for a direct video URL, the same test openMultimedia uses
            // to choose the video screen.
            newsPlayButton.setVisibility(mNews.videoURL != null && !mNews.videoURL.isEmpty() ? View.VISIBLE : View.GONE);
        }
        newsAttachment.setVisibility(!TextUtils.isEmpty(mNews.attachmentURL) ? View.VISIBLE : View.GONE);
    }

    private void addViewsCounter() {
        // The view is reported only for a real item, and an id of 0 counts as none. The request is
        // enqueued asynchronously, and nothing here reads its reply.
        if (mNews == null || mNews.newsID == 0) {
            return;
        }

        ApiUtil.newsViewed(this, mNews.newsID).enqueue(new EmptyCallback<>());
    }

    private void openVideoFullScreen(NewsModel news) {
        Intent intent = new Intent(this, ActivityVideoFullScreen.class);
        intent.putExtra("videoURL", LanguageUtils.getTextLocalized(news.videoURL));
        startActivity(intent);
    }

    private void openImageFullScreen(NewsModel news) {
        Intent intent = new Intent(this, ActivityImageFullScreen.class);
        // The key matches the one ActivityImageFullScreen reads in onCreate.
        intent.putExtra("imageURL", LanguageUtils.getTextLocalized(news.imageURL));
        startActivity(intent);
    }

    @OnClick(R.id.btn_news_attachment)
    public void onAttachmentPressed() {
        if (TextUtils.isEmpty(mNews.attachmentURL)) {
            return;
        }

        DownloadUtils.startDownload(this, LanguageUtils.getTextLocalized(mNews.attachmentURL));
    }

    @OnClick({R.id.img_news_thumb, R.id.img_news_play})
    public void openMultimedia() {
        // Video wins over image: with both URLs set the tap opens ActivityVideoFullScreen, and
        // with neither the tap does nothing.
        if (mNews.videoURL != null && !mNews.videoURL.isEmpty()) {
            openVideoFullScreen(mNews);
        } else if (mNews.imageURL != null && !mNews.imageURL.isEmpty()) {
            openImageFullScreen(mNews);
        }
    }

    @OnClick(R.id.btn_news_share)
    public void onSharePressed() {
        // The dispatcher calls sharePermission at once if the storage permission is held, or later
        // from onRequestPermissionsResult once it is granted.
        ActivityNewsDetailsPermissionsDispatcher.sharePermissionWithPermissionCheck(this);
    }

    /**
     * Public so the dispatcher can call it. It starts one ShareTask with the localized image URL.
     */
    public void sharePermission() {
        new ShareTask(this).execute(LanguageUtils.getTextLocalized(mNews.imageURL));
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    /**
     * The back button and the home tab both end here: the activity finishes, then goBack from
     * VelbetixActivity runs.
     */
    private void close() {
        finish();
        goBack();
    }

    @OnClick(R.id.btn_tab_home)
    public void openHome() {
        close();
    }

    @OnClick(R.id.btn_tab_left)
    public void openCalendar() {
        startActivity(new Intent(this, ActivityCalendar.class));
        // Unlike close, the tab screens leave this activity on the back stack; goNext runs after
        // the new activity is started.
        goNext();
    }

    @OnClick(R.id.btn_tab_right)
    public void openCatalogue() {
        startActivity(new Intent(this, ActivityProducts.class));
        goNext();
    }

    @Override
    protected void onPause() {
        // The notifications receiver lives only while the screen is in the foreground, paired
        // across onResume and onPause.
        toolbar.unregisterNotificationsReceiver(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        toolbar.registerNotificationsReceiver(this);
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityNewsDetailsPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ShareTask's copied image comes from UriUtils, and the temp files are removed through
        // that same class here.
        UriUtils.removeTempFiles(this);
    }

    /**
     * An inner class, so it can call showProgress, getString and startActivity on the activity and
     * read mNews.
     */
    class ShareTask extends AsyncTask<String, Void, File> {

        private final Context context;

        ShareTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the download, so the progress indicator shows while
            // doInBackground works.
            showProgress(getString(R.string.loading));
        }

        @Override
        protected File doInBackground(String... strings) {
            String url = strings[0];
            try {
                if (TextUtils.isEmpty(url)) {
                    return null;
                }

                // submit().get() blocks until Glide has the file, which is why this runs in
                // doInBackground. The file is then copied to a temp file for sharing. An empty URL
                // or any exception gives null.
                File file = Glide.with(context).downloadOnly().load(url).submit().get();
                return UriUtils.copyImageToTempFile(context, file);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // A null file still leads to a share: the text goes out as text/plain with no
            // attachment.
            hideProgress();
            Intent intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intentShare.putExtra(Intent.EXTRA_TITLE, LanguageUtils.getTextLocalized(mNews.title));
            // The body is the title, a blank line, the subtitle, a blank line, then the app's
            // share message.
            intentShare.putExtra(Intent.EXTRA_TEXT,
                    String.format("%s\n\n%s\n\n%s",
                            LanguageUtils.getTextLocalized(mNews.title),
                            LanguageUtils.getTextLocalized(mNews.subtitle),
                            getString(R.string.share_message)));
            if (file != null) {
                Uri uri = UriUtils.getUri(context, file);
                intentShare.setType("image/*");
                intentShare.putExtra(Intent.EXTRA_STREAM, uri);
                // The intent and URI are passed to UriUtils.setUriPermission before the chooser is
                // started.
                UriUtils.setUriPermission(ActivityNewsDetails.this, intentShare, uri);
            } else {
                intentShare.setType("text/plain");
            }
            startActivity(Intent.createChooser(intentShare, null));
        }
    }
}
