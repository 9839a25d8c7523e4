/*
 * Checks that the augmented-reality screen reacts only to a packaging label it recognises, by
 * starting a view intent for that label's video and then finishing itself.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.ar.sceneform.ux.ArFragment;
import com.velbetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityAugmentedRealityTest {

    @Test
    public void recognisedPackagingOpensItsVideo() {
        // setup() takes the activity through create, start and resume, so the Sceneform fragment
        // is attached and can be found by its id.
        ActivityAugmentedReality activity = Robolectric.buildActivity(ActivityAugmentedReality.class).setup().get();
        ArFragment fragment = (ArFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sceneform_fragment);

        // A label with no video must start no activity, so nothing is queued yet.
        fragment.getArSceneView().cameraSees("unknown_label");
        assertNull(shadowOf(activity).getNextStartedActivity());

        fragment.getArSceneView().cameraSees("kenja");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://videos.example/watch?v=video3", video.getDataString());
        assertTrue(activity.isFinishing());
    }
}
