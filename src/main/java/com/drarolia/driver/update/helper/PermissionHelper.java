/*
 * Wraps the support library permission calls for one activity: a check that every given permission
 * is granted, and a request whose answer comes back to that activity under the given request code.
 */
package com.drarolia.driver.update.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查与申请，结果回到 Activity 的 onRequestPermissionsResult
 */
public class PermissionHelper {
    private Activity mActivity;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean checkPermissionAllGranted(String[] permissions) {
        // Stops at the first permission not granted; an empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissionAllGranted(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(mActivity, permissions, requestCode);
    }
}
