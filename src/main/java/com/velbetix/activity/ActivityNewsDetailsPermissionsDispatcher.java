/*
 * Makes sharing in ActivityNewsDetails wait for the write-external-storage permission. If the
 * permission is already held, sharePermission runs at once. Otherwise a request is made with code
 * 2. onRequestPermissionsResult calls sharePermission only for that code, and only when
 * verifyPermissions accepts the grants. A denial or any other code does nothing.
 */
package com.velbetix.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ActivityNewsDetailsPermissionsDispatcher {
  private static final int REQUEST_SHAREPERMISSION = 2;

  private static final String[] PERMISSION_SHAREPERMISSION = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private ActivityNewsDetailsPermissionsDispatcher() {
  }

  static void sharePermissionWithPermissionCheck(@NonNull ActivityNewsDetails target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREPERMISSION)) {
      target.sharePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREPERMISSION, REQUEST_SHAREPERMISSION);
    }
  }

  static void onRequestPermissionsResult(@NonNull ActivityNewsDetails target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHAREPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.sharePermission();
      }
      break;
      default:
      break;
    }
  }
}
