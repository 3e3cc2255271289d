// Stand-in for AMap's navi SDK (not servable here): a road camera at x = longitude, y = latitude (never delivered here).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
