package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velbetix.VelbetixActivity;
import com.velbetix.util.UserUtils;

/**
 * Launcher: a signed-in user goes to the home, anyone else to the phone sign-up.
 */
public class ActivitySplash extends VelbetixActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, UserUtils.isLogged(this) ? ActivityHome.class : ActivitySignupPhone.class));
        finish();
    }
}
