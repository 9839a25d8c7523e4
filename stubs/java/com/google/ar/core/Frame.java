/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves.
 * TODO: compile-level; the packaging scan issue completes it.
 */
package com.google.ar.core;

import java.util.ArrayList;
import java.util.Collection;

public class Frame {

    public <T> Collection<T> getUpdatedTrackables(Class<T> type) {
        return new ArrayList<>();
    }
}
