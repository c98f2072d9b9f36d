/*
 * Callback receiving a permission request's code, the permissions asked for and their grant
 * results.
 */
package com.velvatra.filexplorer.files;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
