/*
 * Stand-in for Firebase Authentication, a sign-in service that no registry serves. It keeps the
 * signed-in user in this process and signs in phone numbers checked by PhoneAuthProvider.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser != null ? currentUser.getUid() : null;
    }

    /**
     * Succeeds when the credential's code is the one sent for its verification id.
     */
    public Task<FirebaseUser> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.getInstance().phoneNumberFor(credential);
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The verification code is invalid."));
        }
        currentUser = new FirebaseUser(phoneNumber);
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }
}
