/*
 * Stand-in for the YouTube player view, a video player that no registry serves. There is no
 * YouTube here: the player it hands out gets ready at once and shows the id of the video cued.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {

    private final TextView mCued;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCued = new TextView(context);
        mCued.setGravity(Gravity.CENTER);
        mCued.setMinHeight((int) (180 * context.getResources().getDisplayMetrics().density));
        mCued.setBackgroundColor(Color.BLACK);
        mCued.setTextColor(Color.WHITE);
        addView(mCued, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        Player player = new Player();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitSuccess(player));
    }

    private class Player implements YouTubePlayer {
        private final List<YouTubePlayerListener> listeners = new ArrayList<>();

        @Override
        public void addListener(YouTubePlayerListener listener) {
            listeners.add(listener);
            new Handler(Looper.getMainLooper()).post(listener::onReady);
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            mCued.setText("YouTube: " + videoId);
        }
    }
}
