/*
 * Gates openScanQR on the camera permission. openScanQRWithPermissionCheck calls it at once if the
 * permission is held, and otherwise asks the system. onRequestPermissionsResult calls it only when
 * request code 0 comes back with every permission granted.
 */
package com.velbetix.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ActivityEventListsDetailPermissionsDispatcher {
  private static final int REQUEST_OPENSCANQR = 0;

  private static final String[] PERMISSION_OPENSCANQR = new String[] {"android.permission.CAMERA"};

  private ActivityEventListsDetailPermissionsDispatcher() {
  }

  static void openScanQRWithPermissionCheck(ActivityEventListsDetail target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSCANQR)) {
      target.openScanQR();
    } else {
      // The answer arrives later in the activity's onRequestPermissionsResult, which must forward
      // it to this class for the scanner to open.
      ActivityCompat.requestPermissions(target, PERMISSION_OPENSCANQR, REQUEST_OPENSCANQR);
    }
  }

  static void onRequestPermissionsResult(ActivityEventListsDetail target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENSCANQR:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openScanQR();
        }
      break;
      default:
      break;
    }
  }
}
