// Stand-in for AMap's navi SDK (not servable here): traffic on a stretch of route, status 0 unknown .. 4 very jammed (never delivered here).
package com.amap.api.navi.model;

public class AMapTrafficStatus {
    private int status;
    private int length;

    public int getStatus() {
        return status;
    }

    /** Length of the stretch in metres. */
    public int getLength() {
        return length;
    }
}
