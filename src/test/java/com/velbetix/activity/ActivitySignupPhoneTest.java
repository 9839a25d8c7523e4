/*
 * Robolectric tests of phone sign-up. sendPhone builds ActivitySignupPhone, enters a number and
 * taps send. verify takes the intent that screen started, checks that it targets
 * ActivitySignupVerify, builds that activity from it, enters a code and taps verify. The tests
 * cover a right code opening the profile with the user stored, a wrong code showing a toast and
 * storing nothing, blank and malformed numbers getting their own messages, and the privacy link
 * opening a VIEW intent.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.util.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySignupPhoneTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    private ActivitySignupPhone sendPhone(String number) {
        // StandIn.backend() runs before the activity is built and its result is unused, so
        // whatever it prepares is in place when the number is sent.
        StandIn.backend();
        ActivitySignupPhone phone = Robolectric.buildActivity(ActivitySignupPhone.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText(number);
        StandIn.click(phone.findViewById(R.id.btn_send_phone));
        return phone;
    }

    private ActivitySignupVerify verify(ActivitySignupPhone phone, String code) {
        Intent intent = shadowOf(phone).getNextStartedActivity();
        assertEquals(ActivitySignupVerify.class.getName(), intent.getComponent().getClassName());
        // Building from the started intent carries over whatever extras the phone screen put in
        // it.
        ActivitySignupVerify verify = Robolectric.buildActivity(ActivitySignupVerify.class, intent).setup().get();
        ((EditText) verify.findViewById(R.id.et_verification_code)).setText(code);
        StandIn.click(verify.findViewById(R.id.btn_verify_code));
        return verify;
    }

    @Test
    public void rightCodeSignsUpStoresUserAndOpensProfile() {
        // Here the right code is the number's last six digits, while the wrong-code test sends
        // digits that differ from its number's ending.
        ActivitySignupVerify verify = verify(sendPhone("+393330010001"), "010001");
        // peek leaves the intent in place, so the assertion below can still take it with
        // getNextStartedActivity.
        StandIn.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);

        assertEquals(ActivitySignupProfile.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+393330010001", UserUtils.getUser(verify).phone);
        assertEquals(true, UserUtils.isLogged(verify));
    }

    @Test
    public void wrongCodeShowsInvalidCode() {
        ActivitySignupVerify verify = verify(sendPhone("+393330010002"), "123456");
        // The reply arrives later, so the toast is awaited before its text is compared.
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(verify.getString(R.string.invalid_code_number), ShadowToast.getTextOfLatestToast());
        // A null next intent means a wrong code navigates nowhere.
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertNull(UserUtils.getUser(verify));
    }

    @Test
    public void blankOrMalformedNumberShowsItsMessage() {
        // A number made only of spaces counts as blank, not as malformed.
        ActivitySignupPhone blank = sendPhone("  ");
        assertEquals(blank.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());

        // Seven digits with no country prefix get the invalid-number message instead, and no
        // verify screen starts.
        ActivitySignupPhone malformed = sendPhone("3331234");
        assertEquals(malformed.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(malformed).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensTheTerms() {
        // No sign-in or backend is set up, because the link only starts a VIEW intent.
        ActivitySignupPhone phone = Robolectric.buildActivity(ActivitySignupPhone.class).setup().get();
        StandIn.click(phone.findViewById(R.id.txt_privacy));

        Intent intent = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.vendor.example/pdf/STCS_2018.pdf", intent.getDataString());
    }
}
