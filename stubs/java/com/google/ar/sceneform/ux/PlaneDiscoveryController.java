/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves (see
 * ArSceneView.cameraSees).
 */
package com.google.ar.sceneform.ux;

/**
 * No plane discovery hint is drawn here, so there is nothing to hide.
 */
public class PlaneDiscoveryController {

    public void hide() {
    }
}
