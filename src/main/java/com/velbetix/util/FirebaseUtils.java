/*
 * Wraps Firebase sign-in state and instance-id handling. logout deletes the instance id and signs
 * out on a background thread, then calls back on the main thread; UserUtils.userLogout reaches it
 * after clearing the stored user. sendInstanceId uses a given id or fetches the current token, and
 * sendInstanceToServer posts it through ApiUtil, reporting the outcome to an OnFirebaseListener.
 */
package com.velbetix.util;

import android.content.Context;
import android.os.AsyncTask;

import com.velbetix.R;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.BaseModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseUtils {

    /**
     * True while Firebase Auth holds a signed-in user; it does not look at locally stored user
     * data.
     */
    public static boolean isLogged() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /**
     * Runs off the main thread because deleting the instance id is a blocking network call. The id
     * is deleted before signing out, and the user is signed out whether or not deletion threw. The
     * listener is then called on the main thread.
     */
    public static void logout(final UserUtils.IUserLogout listener) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    // nothing
                }
                FirebaseAuth.getInstance().signOut();
                return null;
            }

            @Override
            protected void onPostExecute(Void results) {
                listener.onLogoutSuccess();
            }
        }.execute();
    }

    /**
     * A non-null instanceId is sent as it is. A null one starts an asynchronous token fetch, and
     * sending begins only from that fetch's success callback.
     */
    public static void sendInstanceId(Context context, String instanceId, final OnFirebaseListener listener) {
        if (instanceId != null) {
            sendInstanceToServer(context, instanceId, listener);
        } else {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(instanceIdResult -> sendInstanceToServer(context, instanceIdResult.getToken(), listener));
        }
    }

    /**
     * Retrofit runs these callbacks on the Android main thread. A non-2xx response and a transport
     * failure both reach onFailure with the same generic error string.
     */
    private static void sendInstanceToServer(Context context, String instanceId, final OnFirebaseListener listener) {
        ApiUtil.sendInstance(context, instanceId).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(context.getString(R.string.error_code_generic));
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                listener.onFailure(context.getString(R.string.error_code_generic));
            }
        });
    }

    /**
     * Receives the outcome of sending an instance id; onFailure gets a localized message, not the
     * server's error.
     */
    public interface OnFirebaseListener {
        void onSuccess();

        void onFailure(String error);
    }
}
