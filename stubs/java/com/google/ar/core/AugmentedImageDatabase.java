/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves.
 * TODO: compile-level; the packaging scan issue completes it.
 */
package com.google.ar.core;

import java.io.IOException;
import java.io.InputStream;

public class AugmentedImageDatabase {

    public static AugmentedImageDatabase deserialize(Session session, InputStream inputStream) throws IOException {
        return new AugmentedImageDatabase();
    }
}
