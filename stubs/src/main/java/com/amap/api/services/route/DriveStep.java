// Stand-in for AMap's search SDK (not servable here): one leg of a computed drive path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    List<LatLonPoint> polyline;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
