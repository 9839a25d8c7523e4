/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves (see
 * ArSceneView.cameraSees).
 */
package com.google.ar.core;

public class AugmentedImage {

    private final String mName;
    TrackingState mTrackingState = TrackingState.STOPPED;

    AugmentedImage(String name) {
        mName = name;
    }

    public TrackingState getTrackingState() {
        return mTrackingState;
    }

    public String getName() {
        return mName;
    }
}
