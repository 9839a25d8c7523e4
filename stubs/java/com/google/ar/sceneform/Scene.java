/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves (see
 * ArSceneView.cameraSees).
 */
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public class Scene {

    private final List<OnUpdateListener> mListeners = new ArrayList<>();

    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        mListeners.add(listener);
    }

    void update() {
        FrameTime frameTime = new FrameTime();
        for (OnUpdateListener listener : new ArrayList<>(mListeners)) {
            listener.onUpdate(frameTime);
        }
    }
}
