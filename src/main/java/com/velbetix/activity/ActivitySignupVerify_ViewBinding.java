/*
 * Connects ActivitySignupVerify's code field to its layout and makes the verify button call
 * verifyCode; unbind clears both and works only once.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

/**
 * Binds the code field and the verify button of ActivitySignupVerify. unbind() may run only once.
 */
public class ActivitySignupVerify_ViewBinding implements Unbinder {
    private ActivitySignupVerify target;

    private View btnVerifyCode;

    public ActivitySignupVerify_ViewBinding(ActivitySignupVerify target) {
        // Looks in the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitySignupVerify_ViewBinding(final ActivitySignupVerify target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an EditText.
        target.mCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_verify_code, "method 'verifyCode'");
        btnVerifyCode = view;
        // Debounced, so a quick double tap does not start two verifications.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyCode();
            }
        });
    }

    @Override
    public void unbind() {
        ActivitySignupVerify target = this.target;
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCode = null;

        btnVerifyCode.setOnClickListener(null);
        btnVerifyCode = null;
    }
}
