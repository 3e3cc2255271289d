/*
 * Checks and requests the permission to draw over other apps. checkPermission reports it as
 * granted below API 23 and otherwise asks Settings.canDrawOverlays. openPermission opens the
 * system settings page for this package with request code 0, and the activity must forward its
 * onActivityResult here so the grant is re-checked, shown in a toast and passed to the listener.
 */
package com.drarolia.driver.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

/**
 * describe : 6.0 悬浮窗处理
 */

public class WindowPermissionCheck {

    public static boolean checkPermission(Activity activity) {

        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            if (Settings.canDrawOverlays(activity)) {
                return true;
            } else {
                return false;
            }
        }

    }

    public static void openPermission(Activity activity) {
        // 跳转到悬浮窗权限设置页
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 0);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnWindowPermissionListener listener) {
        // Only request code 0, the one openPermission uses, is handled; resultCode and data are
        // not read, and the grant is read again from canDrawOverlays.
        if (requestCode == 0) {
            // The API 23 check comes first because Settings.canDrawOverlays does not exist on
            // earlier releases.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(activity)) {
                    // SDK在23以上，没有悬浮窗权限
                    Toast.makeText(activity.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onFailure();
                    }
                } else {
                    //有悬浮窗权限
                    Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            } else {
                //SDK在23以下，不用管.
                Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }
    }


    public interface OnWindowPermissionListener{

        /**
         * 授权成功
         */
        void onSuccess();

        /**
         * 授权失败
         */
        void onFailure();
    }
}
