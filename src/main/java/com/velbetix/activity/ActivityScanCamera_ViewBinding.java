/*
 * Binds ActivityScanCamera's ZXing scanner view from its layout by resource id and clears that
 * field on unbind, which throws if run twice.
 */
package com.velbetix.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ActivityScanCamera_ViewBinding implements Unbinder {
    private ActivityScanCamera target;

    public ActivityScanCamera_ViewBinding(ActivityScanCamera target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityScanCamera_ViewBinding(ActivityScanCamera target, View source) {
        this.target = target;

        // Throws if the layout lacks scanner_view or if that view is not a ZXingScannerView.
        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ZXingScannerView.class);
    }

    @Override
    public void unbind() {
        ActivityScanCamera target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScannerView = null;
    }
}
