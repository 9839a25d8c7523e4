/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves.
 * TODO: compile-level; the packaging scan issue completes it.
 */
package com.google.ar.sceneform.ux;

public class PlaneDiscoveryController {

    public void hide() {
    }
}
