/*
 * Scans the camera feed with ARCore for pictures stored in a bundled image database. Once one of
 * four known pictures is being tracked, it opens a matching video link in another app and closes
 * itself. onCreate finds the Sceneform fragment, hides its plane-finding hint and hooks
 * onUpdateFrame to every scene update. onResume builds and configures the ARCore session once and
 * hands it to the fragment's view, and onPause pauses it. Closing by button or back key finishes
 * the activity and calls goBack.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.AugmentedImageDatabase;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.ux.ArFragment;

import java.io.InputStream;
import java.util.Collection;

public class ActivityAugmentedReality extends VelbetixActivity {

    private ArFragment arFragment;
    /**
     * Set once a known picture has launched its video. Every branch in onUpdateFrame checks it, so
     * later frames, or other tracked images in the same frame, open nothing more while the
     * activity is finishing.
     */
    private boolean mImageFound = false;
    /**
     * Created on the first onResume and kept across pause and resume, so the image database is
     * read only once per activity instance.
     */
    private Session mSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_augmented_reality);
        ButterKnife.bind(this);

        arFragment = (ArFragment) getSupportFragmentManager().findFragmentById(R.id.sceneform_fragment);

        if (arFragment != null) {
            arFragment.getPlaneDiscoveryController().hide();
            // The listener runs onUpdateFrame once per scene update, on the UI thread that renders
            // the scene.
            arFragment.getArSceneView().getScene().addOnUpdateListener(time -> onUpdateFrame(time));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the first resume builds the session; later resumes reuse the one onPause paused.
        if (mSession == null) {
            try {
                // Create the session.
                mSession = new Session(this);

                // create a new config
                Config config = new Config(mSession);

                // open the database
                try (InputStream inputStream = getAssets().open("arcore/images.imgdb")) {
                    // The database is read from the app's assets and tied to this session;
                    // try-with-resources closes the stream whether or not deserializing throws.
                    config.setAugmentedImageDatabase(AugmentedImageDatabase.deserialize(mSession, inputStream));
                }

                // set the config for update mode of the session
                config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);

                // configure the session with above set config
                mSession.configure(config);
            } catch (Exception e) {
                // Any failure here, such as a missing asset or an unreadable database, ends the
                // activity; no session is kept, so a later resume sets one up again.
                mSession = null;
                finish();
                // Returning here skips setupSession, which would otherwise receive a null session.
                return;
            }
        }
        // Runs on every resume, including the ones that reuse the existing session.
        arFragment.getArSceneView().setupSession(mSession);
        
    }

    private void onUpdateFrame(FrameTime frameTime) {
        Frame frame = arFragment.getArSceneView().getArFrame();

        // A null frame means none is available yet, so this update is skipped.
        if (frame == null) {
            return;
        }

        // Only images whose state changed in this frame come back; an empty collection makes the
        // loop do nothing.
        Collection<AugmentedImage> augmentedImages = frame.getUpdatedTrackables(AugmentedImage.class);

        // Open the video that belongs to the first recognised image
        for (AugmentedImage augmentedImage : augmentedImages) {
            // Images that are paused or stopped are ignored. Example: if "kusabi" and "kenja" are
            // both tracking in one frame, the one iterated first opens its link and the flag
            // blocks the other. A name outside the four matches no branch.
            if (augmentedImage.getTrackingState() == TrackingState.TRACKING) {
                if (augmentedImage.getName().equals("beloukha_erbicida") && !mImageFound) {
                    // The link goes to whatever app handles ACTION_VIEW for it; then the flag is
                    // set and the activity finishes.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/watch?v=video1"));
                    startActivity(browserIntent);
                    mImageFound = true;
                    finish();
                } else if (augmentedImage.getName().equals("kusabi") && !mImageFound) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/watch?v=video2"));
                    startActivity(browserIntent);
                    mImageFound = true;
                    finish();
                } else if (augmentedImage.getName().equals("kenja") && !mImageFound) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/watch?v=video3"));
                    startActivity(browserIntent);
                    mImageFound = true;
                    finish();
                } else if (augmentedImage.getName().equals("teppeki") && !mImageFound) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://videos.example/watch?v=video4"));
                    startActivity(browserIntent);
                    mImageFound = true;
                    finish();
                }
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void onClosePressed() {
        close();
    }

    private void close() {
        finish();
        goBack();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mSession != null) {
            // Pausing releases the camera while the activity is hidden; the session object stays
            // for the next onResume.
            mSession.pause();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // close adds goBack after the default back handling has run.
        close();
    }
}
