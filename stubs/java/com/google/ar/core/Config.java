/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves.
 * TODO: compile-level; the packaging scan issue completes it.
 */
package com.google.ar.core;

public class Config {

    public enum UpdateMode {
        BLOCKING, LATEST_CAMERA_IMAGE
    }

    public Config(Session session) {
    }

    public Config setAugmentedImageDatabase(AugmentedImageDatabase database) {
        return this;
    }

    public Config setUpdateMode(UpdateMode updateMode) {
        return this;
    }
}
