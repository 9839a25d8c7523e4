/*
 * Shows one remote image full screen in a zoomable view. onCreate reads the "imageURL" extra, sets
 * up a toolbar with no title whose navigation button closes the screen, then asks Glide for the
 * image as a Bitmap. The progress bar stays visible until the listener gets the bitmap, hides the
 * bar and hands the bitmap to the TouchImageView.
 */
package com.velbetix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.ui.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ActivityImageFullScreen extends AppCompatActivity {

    @BindView(R.id.toolbar)       Toolbar      toolbar;
    @BindView(R.id.image)         TouchImageView image;
    @BindView(R.id.pb_progress)   ProgressBar  progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);
        ButterKnife.bind(this);

        // Declared final and set on both branches so it has a value before the Glide call. Without
        // extras the activity is already finishing and the load runs with an empty string.
        final String imageURL;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageURL = bundle.getString("imageURL");
        } else {
            Toast.makeText(this, R.string.internal_error, Toast.LENGTH_SHORT).show();
            finish();
            imageURL = "";
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // Submitted with no view target, so the bitmap reaches the screen only through
        // onResourceReady below.
        Glide.with(this).asBitmap().load(imageURL).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                image.setImageBitmap(bitmap);
                // The zoom is set back to 1.0 for each new bitmap, so the image opens unzoomed.
                image.setZoom(1.0F);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false in both callbacks leaves Glide's own handling in place; on
                // failure nothing here hides the progress bar.
                return false;
            }
        }).submit();
    }
}
