package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.util.UserUtils;

/**
 * Settings: edit the profile, or log out and go back to the phone sign-up as the only screen.
 */
public class ActivitySettings extends VelbetixActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_edit_profile)
    public void editProfile() {
        startActivity(new Intent(this, ActivitySignupProfile.class));
        goNext();
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        showProgress(getString(R.string.loading));
        // The stored user and token are removed at once; the Firebase logout ends in the
        // background before the sign-up opens.
        UserUtils.userLogout(this, () -> {
            hideProgress();
            startClearingTop(ActivitySignupPhone.class);
        });
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        finish();
        goBack();
    }
}
