/*
 * Robolectric tests of app start. With no stored user, AppStart.launch must return an
 * ActivitySignupPhone. After sign-in, building ActivitySplash must start ActivityHome. The @After
 * method signs out so the stored user does not carry over.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velbetix.AppStart;
import com.velbetix.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    @Test
    public void startWithNoStoredUserReachesPhoneSignUp() {
        // The exact class is compared, so a subclass of ActivitySignupPhone would fail.
        assertEquals(ActivitySignupPhone.class, AppStart.launch().getClass());
    }

    @Test
    public void withStoredUserLeadsToHome() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330000101");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The intent is read right after setup with no wait, so the splash must start home during
        // setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
    }
}
