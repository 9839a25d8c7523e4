/*
 * Plays a video full screen from the URL passed in the "videoURL" extra. Playback starts on its
 * own, and the player's toolbar back arrow closes the screen.
 */
package com.velbetix.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

public class ActivityVideoFullScreen extends AppCompatActivity {
    @BindView(R.id.player)
    BetterVideoPlayer mBetterVideoPlayer;

    private String mVideoURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView; Android throws if window
        // features are requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_full_screen);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mVideoURL = bundle.getString("videoURL");
        } else {
            onBackPressed();
        }

        mBetterVideoPlayer.setAutoPlay(true);
        mBetterVideoPlayer.setSource(Uri.parse(mVideoURL));
        mBetterVideoPlayer.setLoadingStyle(9);
        mBetterVideoPlayer.getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The toolbar arrow goes through onBackPressed, the same path as the system back button.
        mBetterVideoPlayer.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
