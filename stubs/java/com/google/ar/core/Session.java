/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves.
 * TODO: compile-level; the packaging scan issue completes it.
 */
package com.google.ar.core;

import android.content.Context;

public class Session {

    public Session(Context context) throws Exception {
    }

    public void configure(Config config) {
    }

    public void pause() {
    }
}
