/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves (see
 * ArSceneView.cameraSees).
 */
package com.google.ar.core;

public enum TrackingState {
    TRACKING, PAUSED, STOPPED
}
