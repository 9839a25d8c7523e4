package com.velbetix.activity;

import com.velbetix.VelbetixActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

// TODO: compile-level shell; the QR lists issue writes the screen.
public class ActivityScanCamera extends VelbetixActivity {

    ZXingScannerView mScannerView;
}
