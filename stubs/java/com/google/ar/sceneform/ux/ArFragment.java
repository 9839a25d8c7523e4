/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves.
 * TODO: compile-level; the packaging scan issue completes it.
 */
package com.google.ar.sceneform.ux;

import androidx.fragment.app.Fragment;

import com.google.ar.sceneform.ArSceneView;

public class ArFragment extends Fragment {

    private final PlaneDiscoveryController planeDiscoveryController = new PlaneDiscoveryController();
    private final ArSceneView arSceneView = new ArSceneView();

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }
}
