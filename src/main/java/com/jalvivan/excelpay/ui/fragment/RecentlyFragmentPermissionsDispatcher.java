/*
 * Gates two RecentlyFragment actions behind storage permissions. Each WithPermissionCheck method
 * runs its action at once when all of its permissions are already held. Otherwise it asks the
 * system for them under its own request code. onRequestPermissionsResult later matches that code
 * and runs the action only if every permission was granted, so a refusal does nothing.
 */
package com.jalvivan.excelpay.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class RecentlyFragmentPermissionsDispatcher {
    /**
     * Each action has its own code so onRequestPermissionsResult can tell which one to resume. Any
     * other code reaches the default branch and is ignored.
     */
    private static final int REQUEST_INITPERMISSON = 6;
    private static final int REQUEST_ONPERMISSIONDENIED = 7;

    /**
     * initPermisson needs both read and write access, while onPermissionDenied needs write access
     * only.
     */
    private static final String[] PERMISSION_INITPERMISSON = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};



    private RecentlyFragmentPermissionsDispatcher() {
    }

    static void onPermissionDeniedWithPermissionCheck(RecentlyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
            target.onPermissionDenied();
        } else {

            target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
        }
    }

    static void initPermissonWithPermissionCheck(RecentlyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
            target.initPermisson();
        } else {

            target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
        }
    }



    static void onRequestPermissionsResult(RecentlyFragment target, int requestCode, int[] grantResults) {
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
                break;
        }
    }
}
