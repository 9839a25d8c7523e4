/*
 * Stand-in for BetterVideoPlayer, a video player that no registry serves.
 * TODO: compile-level; the home issue makes it play.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

public class BetterVideoPlayer extends RelativeLayout {

    private final Toolbar toolbar;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbar = new Toolbar(context);
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setSource(Uri source) {
    }

    public void setLoadingStyle(int style) {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setCallback(BetterVideoCallback callback) {
    }

    public boolean isPlaying() {
        return false;
    }

    public void pause() {
    }
}
