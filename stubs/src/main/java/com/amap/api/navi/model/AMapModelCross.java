// Stand-in for AMap's navi SDK (not servable here): a 3D crossing picture (never delivered here).
package com.amap.api.navi.model;

public class AMapModelCross {
    private byte[] picBuf1;

    public byte[] getPicBuf1() {
        return picBuf1;
    }
}
