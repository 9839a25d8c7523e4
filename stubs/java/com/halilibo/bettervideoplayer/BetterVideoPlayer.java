/*
 * Stand-in for BetterVideoPlayer, a video player that no registry serves. It hands the playing on
 * to the platform's VideoView: a tap plays or pauses, the play mark shows while the video stands,
 * and the toolbar, light on dark as on black video, sits on top.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

public class BetterVideoPlayer extends RelativeLayout {

    private final VideoView video;
    private final ImageView playMark;
    private final ProgressBar loading;
    private final Toolbar toolbar;
    private BetterVideoCallback callback;
    private boolean autoPlay;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, centered(LayoutParams.MATCH_PARENT));
        playMark = new ImageView(context);
        playMark.setImageResource(android.R.drawable.ic_media_play);
        addView(playMark, centered(LayoutParams.WRAP_CONTENT));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, centered(LayoutParams.WRAP_CONTENT));
        toolbar = new Toolbar(new ContextThemeWrapper(context, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        toolbar.setBackgroundColor(0x80000000);
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        video.setOnPreparedListener(mp -> {
            loading.setVisibility(GONE);
            if (callback != null) callback.onPrepared(this);
            if (autoPlay) start();
        });
        video.setOnCompletionListener(mp -> {
            playMark.setVisibility(VISIBLE);
            if (callback != null) callback.onCompletion(this);
        });
        video.setOnErrorListener((mp, what, extra) -> {
            loading.setVisibility(GONE);
            if (callback != null) callback.onError(this, new Exception("Playback error " + what + "/" + extra));
            return true;
        });
        setOnClickListener(v -> {
            if (isPlaying()) pause();
            else start();
        });
    }

    private static LayoutParams centered(int width) {
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        return params;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        loading.setVisibility(VISIBLE);
        if (callback != null) callback.onPreparing(this);
        video.setVideoURI(source);
    }

    /**
     * The stand-in has one loading look, the platform's spinner.
     */
    public void setLoadingStyle(int style) {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    private void start() {
        video.start();
        playMark.setVisibility(GONE);
        if (callback != null) callback.onStarted(this);
    }

    /**
     * Tells the callback only when a playing video stops, so a callback that pauses again ends here.
     */
    public void pause() {
        if (!video.isPlaying()) return;
        video.pause();
        playMark.setVisibility(VISIBLE);
        if (callback != null) callback.onPaused(this);
    }
}
