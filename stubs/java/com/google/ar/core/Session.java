/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves (see
 * ArSceneView.cameraSees).
 */
package com.google.ar.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Session {

    private Config mConfig;
    private boolean mPaused;

    public Session(Context context) throws Exception {
    }

    public void configure(Config config) {
        mConfig = config;
    }

    public void resume() {
        mPaused = false;
    }

    public void pause() {
        mPaused = true;
    }

    /**
     * The frame of a camera image that shows the named image, or null while paused. An image of
     * the database that was not tracked yet is updated to TRACKING.
     */
    public Frame update(String seenImage) {
        if (mPaused) {
            return null;
        }
        List<Object> updated = new ArrayList<>();
        AugmentedImage image = mConfig == null || mConfig.mDatabase == null ? null : mConfig.mDatabase.mImages.get(seenImage);
        if (image != null && image.mTrackingState != TrackingState.TRACKING) {
            image.mTrackingState = TrackingState.TRACKING;
            updated.add(image);
        }
        return new Frame(updated);
    }
}
