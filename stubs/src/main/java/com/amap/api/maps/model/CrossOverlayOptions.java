// Stand-in for AMap's map SDK (not servable here): the options of a 3D crossing image.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;

public class CrossOverlayOptions {
    public CrossOverlayOptions setAttribute(AVectorCrossAttr attribute) {
        return this;
    }

    public CrossOverlayOptions setRes(Bitmap res) {
        return this;
    }
}
