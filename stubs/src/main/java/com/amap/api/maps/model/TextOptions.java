// Stand-in for AMap's map SDK (not servable here): a text label on the map.
package com.amap.api.maps.model;

import android.graphics.Typeface;

public class TextOptions {
    public TextOptions text(String text) {
        return this;
    }

    public TextOptions position(LatLng position) {
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        return this;
    }

    public TextOptions backgroundColor(int backgroundColor) {
        return this;
    }

    public TextOptions typeface(Typeface typeface) {
        return this;
    }
}
