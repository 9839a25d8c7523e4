/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves. The camera
 * is a device: the image it sees is handed to cameraSees, which makes the session's frame of it
 * and updates the scene.
 */
package com.google.ar.sceneform;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;

public class ArSceneView {

    private final Scene scene = new Scene();
    private Session mSession;
    private Frame mFrame;

    public Scene getScene() {
        return scene;
    }

    public Frame getArFrame() {
        return mFrame;
    }

    public void setupSession(Session session) {
        mSession = session;
    }

    public void resume() {
        if (mSession != null) {
            mSession.resume();
        }
    }

    public void cameraSees(String imageName) {
        if (mSession == null) {
            return;
        }
        mFrame = mSession.update(imageName);
        scene.update();
    }
}
