/*
 * Reads this app's version name and store channel from the PackageManager, falling back to fixed
 * values when the lookup throws.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * 应用版本名，取不到时为""
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 应用商店渠道：manifest中meta-data "CHANNEL"，未配置时为"official"
     */
    public static String getStoreChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both the bundle and the key are checked, so a manifest without meta-data falls
            // through to the default.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf turns non-string meta-data such as a number into text, e.g. 360
                // becomes "360".
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "official";
    }
}
