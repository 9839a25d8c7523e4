/*
 * Robolectric test of the settings screen. After sign-in, a tap on edit must start
 * ActivitySignupProfile. A tap on logout must finish the screen and start ActivitySignupPhone with
 * FLAG_ACTIVITY_CLEAR_TASK, leaving no stored user, no token and no Firebase login. The @After
 * method signs out so later tests start without a session.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.util.FirebaseUtils;
import com.velbetix.util.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    @Test
    public void editOpensTheProfileAndLogoutReturnsToSignUp() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330090501");
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();

        StandIn.click(settings.findViewById(R.id.btn_edit_profile));
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // logout intent.
        assertEquals(ActivitySignupProfile.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        StandIn.click(settings.findViewById(R.id.btn_logout));
        // Logout is checked only after the screen is finishing, so the intent and the cleared data
        // are read once that work has run.
        StandIn.waitFor(settings::isFinishing);
        Intent signUp = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivitySignupPhone.class.getName(), signUp.getComponent().getClassName());
        // The flag is tested as a bit, because other flags may be set alongside it.
        assertTrue((signUp.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserUtils.getUser(settings));
        assertNull(UserUtils.getToken(settings));
        assertFalse(FirebaseUtils.isLogged());
    }
}
