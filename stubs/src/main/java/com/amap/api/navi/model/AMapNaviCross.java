// Stand-in for AMap's navi SDK (not servable here): a crossing picture (never delivered here).
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class AMapNaviCross {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
