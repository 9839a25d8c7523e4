/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves.
 * TODO: compile-level; the packaging scan issue completes it.
 */
package com.google.ar.sceneform;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;

public class ArSceneView {

    private final Scene scene = new Scene();

    public Scene getScene() {
        return scene;
    }

    public Frame getArFrame() {
        return null;
    }

    public void setupSession(Session session) {
    }
}
