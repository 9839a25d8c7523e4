/*
 * Lets the user trim the video whose URI string arrives in the "video_uri" extra, and returns the
 * result to the caller through setResult. The trimmer view is limited to
 * Constants.VIDEO_MAX_DURATION, writes into the app's temp directory, and reports back to this
 * activity. getResult returns RESULT_OK with the new file's URI as the intent data, and
 * cancelAction returns RESULT_CANCELED. Both paths finish the activity.
 */
package com.velbetix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.R;
import com.velbetix.util.Constants;
import com.velbetix.util.UriUtils;

import java.io.File;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class VideoTrimActivity extends AppCompatActivity implements OnTrimVideoListener {
    @BindView(R.id.timeLine)
    K4LVideoTrimmer mVideoTrimmer;
    @BindView(R.id.btSave)
    Button mBtnSave;
    @BindView(R.id.btCancel)
    Button mBtnCancel;

    private String mVideoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            mVideoUri = intent.getStringExtra("video_uri");
        }

        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(Constants.VIDEO_MAX_DURATION);
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setDestinationPath(UriUtils.getTempDirectory(this) + "/");
            mVideoTrimmer.setVideoURI(Uri.parse(mVideoUri));
        }

        mBtnSave.setText(R.string.save);
        mBtnCancel.setText(R.string.cancel);
    }

    @Override
    public void getResult(Uri uri) {
        Intent intent = new Intent();
        // The trimmer's output Uri is turned into a string and used as a file path.
        // UriUtils.getUri then converts that File into the Uri placed in the result intent.
        intent.setData(UriUtils.getUri(this, new File(uri.toString())));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void cancelAction() {
        // On cancel the trimmer is destroyed before the canceled result is set and the activity
        // finishes.
        mVideoTrimmer.destroy();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
