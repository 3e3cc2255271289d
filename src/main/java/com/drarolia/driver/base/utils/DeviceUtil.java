/*
 * Returns a device identifier cached in shared preferences under "imei", plus the build model and
 * brand. The first call reads the telephony device id, falls back to "imei_" plus the current time
 * when that is empty or the lookup throws, and stores the result; later calls reuse it.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 提供设备信息相关的工具类
 */
public class DeviceUtil {

    /**
     * 获取设备的imei(和生成设备的imei)
     */
    public static String getIMEI(Context context) {

        String imei = SharePreferenceUtil.getString(context, "imei");

        if (StringUtil.isEmpty(imei)) {
            try {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                imei = tm.getDeviceId();
                if (StringUtil.isEmpty(imei)) {
                    imei = "imei_" + System.currentTimeMillis();
                }

                SharePreferenceUtil.setString(context, "imei", imei);

            } catch (Exception e) {

                SharePreferenceUtil.setString(context, "imei",
                        "imei_" + System.currentTimeMillis());
            }
        }

        // Re-reads preferences so the stored value is returned on every path.
        return SharePreferenceUtil.getString(context, "imei");
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

}
