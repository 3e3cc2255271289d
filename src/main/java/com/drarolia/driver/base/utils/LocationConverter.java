/*
 * Converts between two coordinate systems by adding or subtracting an offset that depends on
 * position. delta evaluates two polynomial-plus-sine series on the point's offset from longitude
 * 105, latitude 35, then scales them into degree offsets. Points outside a fixed
 * longitude/latitude rectangle get no offset, and both public methods return a new Location,
 * leaving the input unchanged.
 */
package com.drarolia.driver.base.utils;

import com.drarolia.driver.base.bean.Location;

/**
 * WGS-84（GPS、服务器）与GCJ-02（高德地图）坐标互转，国外坐标不偏移
 */
public class LocationConverter {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static Location wgs84ToGcj02(Location location) {
        if (outOfChina(location)) {
            // A copy is returned even when nothing changes, so callers never get their own object
            // back; the arguments go longitude first.
            return new Location(location.lng, location.lat);
        }
        double[] delta = delta(location.lng, location.lat);
        return new Location(location.lng + delta[0], location.lat + delta[1]);
    }

    /**
     * 近似反算：减去在GCJ-02点处算出的偏移
     */
    public static Location gcj02ToWgs84(Location location) {
        if (outOfChina(location)) {
            return new Location(location.lng, location.lat);
        }
        double[] delta = delta(location.lng, location.lat);
        return new Location(location.lng - delta[0], location.lat - delta[1]);
    }

    private static boolean outOfChina(Location location) {
        // A plain rectangle on longitude and latitude; any point inside it is offset.
        return location.lng < 72.004 || location.lng > 137.8347 || location.lat < 0.8293 || location.lat > 55.8271;
    }

    /**
     * 偏移量 {经度, 纬度}
     */
    private static double[] delta(double lng, double lat) {
        // Both series take the point relative to longitude 105, latitude 35.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Each series value is divided by a latitude-dependent factor per degree: latitude uses
        // A(1-EE)/(1-EE·sin²lat)^1.5·π/180, and longitude uses A/√(1-EE·sin²lat)·cos(lat)·π/180.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLng, dLat};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
