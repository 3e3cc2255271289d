// Stand-in for AMap's navi SDK (not servable here): lane codes per lane, 255 = no lane (never delivered here).
package com.amap.api.navi.model;

public class AMapLaneInfo {
    private byte[] backgroundLane = new byte[0];
    private byte[] frontLane = new byte[0];

    public byte[] getBackgroundLane() {
        return backgroundLane;
    }

    /** The recommended lanes; 255 where a lane is not recommended. */
    public byte[] getFrontLane() {
        return frontLane;
    }
}
