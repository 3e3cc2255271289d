package com.drarolia.driver.driving.common;

import com.amap.api.navi.model.NaviLatLng;

import java.util.Locale;

/**
 * Small helpers for the navigation screen.
 */
public class NaviUtil {

    /**
     * Bearing from one point to the other, in degrees clockwise from north (0 to 360).
     */
    public static float getRotate(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) {
            return 0;
        }
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /**
     * Distance for display: below 1000 m in metres ("850米"), otherwise in km with one decimal ("1.2公里").
     */
    public static String formatKM(int d) {
        if (d < 1000) {
            return d + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", d / 1000.0);
    }
}
