// Stand-in for AMap's map SDK (not servable here): a line kept in its map's overlay list.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Object> owner;

    public Polyline(List<Object> owner, PolylineOptions options) {
        this.owner = owner;
    }

    public void setPoints(List<LatLng> points) {
    }

    public void remove() {
        owner.remove(this);
    }
}
