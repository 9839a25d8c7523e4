/*
 * Runs the camera scanner while the screen is in front and returns the first decoded QR text to
 * the caller. The camera starts in onResume and stops in onPause, so it is released whenever the
 * screen leaves the front.
 */
package com.velbetix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a QR code with the camera and answers RESULT_OK with its text in the "barcode" extra.
 */
public class ActivityScanCamera extends VelbetixActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.scanner_view)
    ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_camera);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on each resume, before the camera starts.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        mScannerView.stopCamera();
        super.onPause();
    }

    @Override
    public void handleResult(Result result) {
        // The text goes back under "barcode" with RESULT_OK, and the screen closes after this
        // first result.
        Intent data = new Intent();
        data.putExtra("barcode", result.getText());
        setResult(Activity.RESULT_OK, data);
        finish();
        goBack();
    }
}
