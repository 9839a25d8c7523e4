/*
 * Collects a phone number, starts Firebase phone verification and moves the user on according to
 * the outcome. sendPhone accepts only a non-empty trimmed number and passes it to
 * verifyPhoneNumber, which shows progress and registers callbacks with PhoneAuthProvider. When a
 * code is sent, the verification id goes to ActivitySignupVerify and this screen closes. When
 * verification completes on its own, the credential is signed in here and success opens
 * ActivitySignupProfile. Each failure ends with a toast chosen by exception type.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public class ActivitySignupPhone extends VelbetixActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate, so it cannot be read before then.
     */
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_phone);
        // Must follow setContentView, because the views are looked up in the layout just set; this
        // call also attaches the click handlers for openPrivacy and sendPhone.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.txt_privacy)
    public void openPrivacy() {
        // Hands a fixed document address to whatever app handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/pdf/STCS_2018.pdf"));
        startActivity(browserIntent);
    }

    @OnClick(R.id.btn_send_phone)
    public void sendPhone() {
        // Trimming means input made only of spaces counts as empty and shows the fill-all-fields
        // toast.
        String phoneNumber = mPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) {
            verifyPhoneNumber(phoneNumber);
        } else {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The number goes to Firebase unchanged, so its format decides whether onVerificationFailed
     * reports invalid credentials.
     */
    public void verifyPhoneNumber(String phoneNumber) {
        hideKeyboard();
        showProgress(getString(R.string.progress_verifying_phone));
        // 60 with SECONDS sets a 60-second timeout, and passing this activity ties the callbacks
        // to its lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        // Automatic completion can arrive while the screen is closing; sign-in is
                        // skipped then, so no new screen is started from one that is finishing.
                        if (!ActivitySignupPhone.this.isFinishing()) {
                            signInWithPhoneAuthCredential(credential);
                        }
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        // Anything that is neither invalid credentials nor too many requests falls
                        // through to the error_emulator message.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            Toast.makeText(ActivitySignupPhone.this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
                        } else if (e instanceof FirebaseTooManyRequestsException) {
                            Toast.makeText(ActivitySignupPhone.this, R.string.firebase_many_requests, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActivitySignupPhone.this, R.string.error_emulator, Toast.LENGTH_SHORT).show();
                        }
                        // Runs after the toast in every branch, so progress is always dismissed on
                        // failure.
                        hideProgress();
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                        hideProgress();
                        Intent intent = new Intent(ActivitySignupPhone.this, ActivitySignupVerify.class);
                        // Only the verification id is passed on; the resend token is dropped, so
                        // the next screen receives nothing it could use to force a resend.
                        intent.putExtra("verification-id", verificationId);
                        startActivity(intent);
                        finish();
                        goNext();
                    }
                }
        );
    }

    /**
     * Reached only from onVerificationCompleted; on success the user skips the code-entry screen
     * and goes straight to the profile step.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        showProgress(getString(R.string.progress_verifying_code));
        FirebaseAuth
                .getInstance()
                .signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    // Hidden first in every outcome; a failure that is not invalid credentials
                    // only hides progress and shows no message.
                    hideProgress();
                    if (task.isSuccessful()) {
                        Intent intent = new Intent(ActivitySignupPhone.this, ActivitySignupProfile.class);
                        startActivity(intent);
                        finish();
                        goNext();
                    } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        // The verification code entered was invalid
                        Toast.makeText(ActivitySignupPhone.this, R.string.invalid_code_number, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
