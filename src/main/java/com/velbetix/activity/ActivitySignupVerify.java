/*
 * Checks the SMS code of the phone signup and turns the resulting Firebase sign-in into a server
 * account. onCreate reads the verification id from the launching intent. The verify button runs
 * verifyCode, whose Firebase completion callback hands the result to signup, which fetches a fresh
 * ID token and posts it through ApiUtil.signup. A progress dialog is shown before each
 * asynchronous step and hidden in that step's callback.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthProvider;
import com.velbetix.R;
import com.velbetix.VelbetixActivity;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.response.AuthSignupResponse;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.UserUtils;

import java.net.HttpURLConnection;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second signup step: signs in with the code sent for "verification-id", registers the Firebase
 * user with the server, stores the user and token, then opens the profile screen.
 */
public class ActivitySignupVerify extends VelbetixActivity {

    @BindView(R.id.et_verification_code)
    EditText mCode;

    /**
     * Id from the earlier SMS step, read from the intent extra in onCreate and paired with the
     * typed code in verifyCode.
     */
    private String mVerificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_verify);
        ButterKnife.bind(this);

        mVerificationId = getIntent().getStringExtra("verification-id");
    }

    @OnClick(R.id.btn_verify_code)
    public void verifyCode() {
        String code = mCode.getText().toString().trim();
        // The text is trimmed first, so a code of only spaces counts as empty and stops here.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard();
        showProgress(getString(R.string.progress_verifying_code));
        FirebaseAuth.getInstance()
                .signInWithCredential(PhoneAuthProvider.getCredential(mVerificationId, code))
                .addOnCompleteListener(this, task -> {
                    hideProgress();
                    if (task.isSuccessful()) {
                        signup(task.getResult());
                    } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        Toast.makeText(this, R.string.invalid_code_number, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void signup(FirebaseUser user) {
        showProgress(getString(R.string.progress_registration));
        // Passing true makes Firebase fetch a fresh ID token instead of a cached one; that token
        // is what the server signup call receives.
        user.getIdToken(true).addOnSuccessListener(this, tokenResult ->
                ApiUtil.signup(tokenResult.getToken()).enqueue(new Callback<AuthSignupResponse>() {
                    @Override
                    public void onResponse(Call<AuthSignupResponse> call, Response<AuthSignupResponse> response) {
                        hideProgress();
                        // A 2xx status alone is not enough: the body and its data must both be
                        // present.
                        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                            // The server user and its auth token are stored before the profile
                            // step opens; finish then takes this screen off the back stack.
                            UserUtils.saveUser(ActivitySignupVerify.this, response.body().data.user, response.body().data.auth.token);
                            startActivity(new Intent(ActivitySignupVerify.this, ActivitySignupProfile.class));
                            finish();
                            goNext();
                        } else {
                            ErrorUtils.checkError(ActivitySignupVerify.this, response.code(), response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthSignupResponse> call, Throwable t) {
                        hideProgress();
                        // A transport failure with no HTTP response is reported as a server error
                        // 500.
                        ErrorUtils.showErrorByCode(ActivitySignupVerify.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
                    }
                }));
    }
}
