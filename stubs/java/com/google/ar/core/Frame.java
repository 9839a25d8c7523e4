/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves (see
 * ArSceneView.cameraSees).
 */
package com.google.ar.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Frame {

    private final List<Object> mUpdated;

    Frame(List<Object> updated) {
        mUpdated = updated;
    }

    public <T> Collection<T> getUpdatedTrackables(Class<T> type) {
        List<T> trackables = new ArrayList<>();
        for (Object trackable : mUpdated) {
            if (type.isInstance(trackable)) {
                trackables.add(type.cast(trackable));
            }
        }
        return trackables;
    }
}
