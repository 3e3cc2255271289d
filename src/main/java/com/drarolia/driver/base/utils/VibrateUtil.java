/*
 * Vibrates the device for 30 ms as feedback when a pull-to-refresh header triggers.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    /**
     * 下拉刷新 震动反馈时长
     */
    private static final long REFRESH_HEADER = 30;

    public static void vibrateWhenHeaderRefresh(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(REFRESH_HEADER);
    }


}
