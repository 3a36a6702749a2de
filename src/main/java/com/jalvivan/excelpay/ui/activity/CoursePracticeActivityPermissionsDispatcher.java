/*
 * Runs CoursePracticeActivity's storage-permission methods only when write and read external
 * storage are both granted. Each ...WithPermissionCheck call runs its method directly if the
 * permissions are already held, and otherwise asks the system using that method's request code.
 * The activity's onRequestPermissionsResult passes the answer back here, where the request code is
 * matched and the method runs only if every result is a grant.
 */
package com.jalvivan.excelpay.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CoursePracticeActivityPermissionsDispatcher {
  private static final int REQUEST_INITPERMISSON = 0;

  private static final int REQUEST_ONPERMISSIONDENIED = 1;

  private static final String[] PERMISSION_INITPERMISSON = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private CoursePracticeActivityPermissionsDispatcher() {
  }

  static void initPermissonWithPermissionCheck(CoursePracticeActivity target) {
    // Both permissions in the array must be held; holding only one still triggers the request.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(CoursePracticeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  static void onRequestPermissionsResult(CoursePracticeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSON:
        // A refusal under request code 0 calls nothing, so the activity is left as it was.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initPermisson();
        }
        break;
      case REQUEST_ONPERMISSIONDENIED:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
