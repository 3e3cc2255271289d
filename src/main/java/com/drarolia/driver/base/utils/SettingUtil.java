/*
 * Helpers that check whether this app is exempt from battery optimisation and open system settings
 * screens for it, each addressed with a package: URI.
 */
package com.drarolia.driver.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 保活相关的系统设置
 */
public class SettingUtil {

    /**
     * 是否已忽略电池优化
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Battery optimisation exemption exists only from Android 6.0, so older versions report
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt, which makes the check method open the
        // request screen.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * 未忽略电池优化时，请求用户加入忽略名单
     */
    public static void checkIsIgnoringBatteryOptimizations(Activity activity) {
        if (isIgnoringBatteryOptimizations(activity)) {
            return;
        }
        startSettings(activity, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
    }

    /**
     * 打开本应用的系统设置页（自启动、后台运行等白名单在此设置）
     */
    public static void checkWhiteList(Activity activity) {
        startSettings(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    private static void startSettings(Activity activity, String action) {
        try {
            activity.startActivity(new Intent(action, Uri.parse("package:" + activity.getPackageName())));
        } catch (Exception e) {
            // Failures, such as a device without the requested settings screen, are only printed,
            // so the caller carries on without any feedback.
            e.printStackTrace();
        }
    }
}
