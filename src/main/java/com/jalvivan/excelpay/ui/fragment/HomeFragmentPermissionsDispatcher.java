/*
 * Runs HomeFragment.initPermisson or onPermissionDenied only while external storage write
 * permission is held. If the permission is missing, it requests it first and finishes the call in
 * onRequestPermissionsResult. Each method has its own request code, 2 or 3, so the grant result
 * leads back to the method that asked.
 */
package com.jalvivan.excelpay.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_INITPERMISSON = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_INITPERMISSON = 2;

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONPERMISSIONDENIED = 3;

  private HomeFragmentPermissionsDispatcher() {
  }

  /**
   * If permission is already held, the target runs at once. Otherwise it runs only later, from
   * onRequestPermissionsResult.
   */
  static void initPermissonWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }


  static void onPermissionDeniedWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  /**
   * HomeFragment must forward its permission results here. When the grant is refused, the pending
   * call is simply dropped.
   */
  static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSON:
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
        // Request codes other than 2 and 3 are ignored, leaving other permission requests to their
        // own handlers.
        break;
    }
  }
}
