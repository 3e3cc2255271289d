// Stand-in for AMap's search SDK (not servable here): one leg of a computed drive path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    String road;
    float distance;
    float duration;
    List<LatLonPoint> polyline;

    public String getRoad() {
        return road;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
