/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves (see
 * ArSceneView.cameraSees).
 */
package com.google.ar.core;

public class Config {

    public enum UpdateMode {
        BLOCKING, LATEST_CAMERA_IMAGE
    }

    AugmentedImageDatabase mDatabase;

    public Config(Session session) {
    }

    public Config setAugmentedImageDatabase(AugmentedImageDatabase database) {
        mDatabase = database;
        return this;
    }

    public Config setUpdateMode(UpdateMode updateMode) {
        return this;
    }
}
