// Stand-in for AMap's map SDK (not servable here): the options of a polygon.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolygonOptions strokeWidth(float strokeWidth) {
        return this;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        return this;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
