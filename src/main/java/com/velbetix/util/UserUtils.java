/*
 * Keeps the signed-in user and auth token as JSON in the USER_PREFERENCES file via
 * PreferencesUtils, and combines that with Firebase state. getUserId and getUserProfileURL return
 * 0 or an empty string when no user is stored; logout clears both keys before the Firebase
 * sign-out starts.
 */
package com.velbetix.util;

import android.content.Context;

import com.velbetix.model.UserModel;

public class UserUtils {

    private static void saveToken(Context context, String token) {
        PreferencesUtils.saveObjectPref(context, Constants.USER_PREFERENCES, Constants.PREF_TOKEN, token, null);
    }

    public static String getToken(Context context) {
        return (String) PreferencesUtils.readObjectPref(context, Constants.USER_PREFERENCES, Constants.PREF_TOKEN, String.class, null);
    }

    /**
     * The user is always overwritten, but a null or empty token leaves any saved token in place.
     */
    public static void saveUser(Context context, UserModel user, String token) {
        PreferencesUtils.saveObjectPref(context, Constants.USER_PREFERENCES, Constants.PREF_USER, user, null);
        if (token != null && !token.isEmpty()) {
            saveToken(context, token);
        }
    }

    public static void updateUser(Context context, UserModel user) {
        PreferencesUtils.saveObjectPref(context, Constants.USER_PREFERENCES, Constants.PREF_USER, user, null);
    }

    public static UserModel getUser(Context context) {
        return (UserModel) PreferencesUtils.readObjectPref(context, Constants.USER_PREFERENCES, Constants.PREF_USER, UserModel.class, null);
    }

    /**
     * Both a stored user and a Firebase user are needed; either alone counts as logged out.
     */
    public static boolean isLogged(Context context) {
        return getUser(context) != null && FirebaseUtils.isLogged();
    }

    /**
     * apply() makes the removals visible in memory at once; the listener fires later, after the
     * background Firebase sign-out.
     */
    public static void userLogout(Context context, final IUserLogout listener) {
        PreferencesUtils.removeObjectPref(context, Constants.USER_PREFERENCES, Constants.PREF_USER);
        PreferencesUtils.removeObjectPref(context, Constants.USER_PREFERENCES, Constants.PREF_TOKEN);
        FirebaseUtils.logout(listener);
    }

    public interface IUserLogout {
        void onLogoutSuccess();
    }

    public static int getUserId(Context context) {
        UserModel user = getUser(context);
        if (user != null) {
            return user.userID;
        } else {
            return 0;
        }
    }

    public static String getUserProfileURL(Context context) {
        UserModel user = getUser(context);
        if (user != null) {
            return user.profileURL;
        } else {
            return "";
        }
    }

    /**
     * Expects a stored user, since getUser returns null when none is saved.
     */
    public static int getNotificationsCount(Context context) {
        return getUser(context).notificationsCount;
    }

    /**
     * Read-modify-write of the stored user; passing a null token to saveUser keeps the saved
     * token.
     */
    public static void updateNotificationsCount(Context context, int newNumber) {
        UserModel userModel = getUser(context);
        userModel.notificationsCount = newNumber;
        saveUser(context, userModel, null);
    }
}
