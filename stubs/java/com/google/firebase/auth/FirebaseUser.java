/*
 * Stand-in for Firebase Authentication's signed-in user (see FirebaseAuth).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    /**
     * The ID token the stand-in backend accepts on auth/signup: this prefix, then the phone number.
     */
    public static final String TOKEN_PREFIX = "standin:";

    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return "uid" + phoneNumber.replaceAll("\\D", "");
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(TOKEN_PREFIX + phoneNumber));
    }
}
