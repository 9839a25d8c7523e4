package com.velbetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.response.AuthSignupResponse;
import com.velbetix.util.UserUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the tests and the start share: the stand-in backend that the app is pointed at, a signed-in
 * user, waiting for the app's background work, and reading a screen.
 */
public final class StandIn {

    private static BackendServer server;

    private StandIn() {
    }

    /**
     * Starts the stand-in backend once and points the app at it (before Constants is first read).
     */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("velbetix.server", server.baseUrl());
            // Retrofit calls back on the main thread, as the app expects, only on a VM named
            // as Android's.
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    /**
     * Signs the phone number in through the sign-in stand-in and auth/signup, and stores the user
     * and token as the sign-up screens do.
     */
    public static void signIn(Context context, String phone) throws Exception {
        backend();
        // FileProvider keeps its roots in a static cache that would outlive this test's storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        String[] verificationId = new String[1];
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        verificationId[0] = id;
                    }
                });
        waitFor(() -> verificationId[0] != null);
        String code = phone.substring(phone.length() - 6);
        FirebaseUser user = FirebaseAuth.getInstance()
                .signInWithCredential(PhoneAuthProvider.getCredential(verificationId[0], code)).getResult();
        String token = user.getIdToken(false).getResult().getToken();
        AuthSignupResponse response = ApiUtil.signup(token).execute().body();
        UserUtils.saveUser(context, response.data.user, response.data.auth.token);
    }

    public static void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Runs the main looper until the condition holds, while network calls and background tasks go
     * on in their threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            looper.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Creates the screen and at once destroys it, as Back does, then runs the main looper until the
     * reply to its request (e.g. "POST /v1/events/detail 200") has come and been handed on.
     */
    public static void closeBeforeTheReply(Class<? extends Activity> type, Intent intent, String request) {
        long before = backend().requests().stream().filter(request::equals).count();
        Robolectric.buildActivity(type, intent).create().destroy();
        waitFor(() -> backend().requests().stream().filter(request::equals).count() > before);
        long handedOn = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > handedOn);
    }

    /**
     * Taps the view, then runs what the tap posted: ButterKnife's click debouncing takes no other
     * tap until its re-enable has run on the main looper.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of every shown TextView of the activity, one per line.
     */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.length() > 0) {
                text.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
