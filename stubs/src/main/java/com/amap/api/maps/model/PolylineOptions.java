// Stand-in for AMap's map SDK (not servable here): the options of a line.
package com.amap.api.maps.model;

public class PolylineOptions {
    public PolylineOptions add(LatLng... points) {
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
