/*
 * Gates ActivitySignupProfile.changeAvatarPermission behind storage write permission. If the
 * permission is held, it runs at once; otherwise the permission is requested. When the result
 * returns under this class's request code and every permission was granted, it runs then. A denial
 * does nothing.
 */
package com.velbetix.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ActivitySignupProfilePermissionsDispatcher {

    /**
     * onRequestPermissionsResult matches this code; results with other codes are ignored.
     */
    private static final int REQUEST_CHANGEAVATARPERMISSION = 4;

    private static final String[] PERMISSION_CHANGEAVATARPERMISSION = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Not instantiable; only the static methods are used.
     */
    private ActivitySignupProfilePermissionsDispatcher() {
    }

    static void changeAvatarPermissionWithPermissionCheck(ActivitySignupProfile target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHANGEAVATARPERMISSION)) {
            target.changeAvatarPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHANGEAVATARPERMISSION, REQUEST_CHANGEAVATARPERMISSION);
        }
    }

    static void onRequestPermissionsResult(ActivitySignupProfile target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHANGEAVATARPERMISSION:
                // The avatar dialog opens only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.changeAvatarPermission();
                }
                break;
            default:
                break;
        }
    }
}
