/*
 * Checks permissions for TableFragment's two annotated methods. Each WithPermissionCheck call runs
 * its method at once if write storage permission is already held. Otherwise it asks the fragment
 * to request that permission under the method's own request code. onRequestPermissionsResult maps
 * that code back and runs the method only when the grant succeeded.
 */
package com.jalvivan.excelpay.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class TableFragmentPermissionsDispatcher {
  /**
   * The codes 8 and 9 are how a returned result is matched to the method that asked for it.
   */
  private static final int REQUEST_INITPERMISSON = 8;

  private static final int REQUEST_ONPERMISSIONDENIED = 9;

  private static final String[] PERMISSION_INITPERMISSON = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private TableFragmentPermissionsDispatcher() {
  }

  static void initPermissonWithPermissionCheck(TableFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(TableFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  static void onRequestPermissionsResult(TableFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSON:
      // Passes only when every requested permission was granted; a denial runs nothing here.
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
