// Stand-in for AMap's navi SDK (not servable here): the traffic textures of a route overlay.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    public void setSmoothTraffic(Bitmap bitmap) {
    }

    public void setUnknownTraffic(Bitmap bitmap) {
    }

    public void setSlowTraffic(Bitmap bitmap) {
    }

    public void setJamTraffic(Bitmap bitmap) {
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
    }
}
