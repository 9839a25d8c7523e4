/*
 * Connects ActivitySignupPhone's views for ButterKnife. The constructor finds the phone field and
 * two clickable views under a root view, then gives the clickable views debouncing listeners that
 * call openPrivacy and sendPhone. Required lookups fail when a view is missing from the layout.
 * unbind undoes all of this once.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

public class ActivitySignupPhone_ViewBinding implements Unbinder {
    private ActivitySignupPhone target;

    private View txtPrivacy;

    private View btnSendPhone;

    public ActivitySignupPhone_ViewBinding(ActivitySignupPhone target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitySignupPhone_ViewBinding(final ActivitySignupPhone target, View source) {
        this.target = target;

        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'openPrivacy'");
        txtPrivacy = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap does not
        // start two verifications.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPrivacy();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_phone, "method 'sendPhone'");
        btnSendPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendPhone();
            }
        });
    }

    @Override
    public void unbind() {
        ActivitySignupPhone target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneNumber = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        txtPrivacy.setOnClickListener(null);
        txtPrivacy = null;
        btnSendPhone.setOnClickListener(null);
        btnSendPhone = null;
    }
}
