/*
 * Stand-in for Firebase phone verification. No text message can be sent here: the code a number
 * receives is the last six digits of that number. A number that is not "+" and 8 to 15 digits
 * fails with FirebaseAuthInvalidCredentialsException.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /** Verification id to phone number, for the codes sent so far. */
    private final Map<String, String> sent = new HashMap<>();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        String number = phoneNumber.replaceAll("[\\s-]", "");
        Handler main = new Handler(Looper.getMainLooper());
        if (!number.matches("\\+\\d{8,15}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        sent.put(verificationId, number);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /**
     * The number a credential signs in, or null when its code is not the one sent for its id.
     */
    String phoneNumberFor(PhoneAuthCredential credential) {
        String number = sent.get(credential.verificationId);
        if (number == null || credential.smsCode == null
                || !number.substring(number.length() - 6).equals(credential.smsCode.trim())) {
            return null;
        }
        return number;
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }
}
