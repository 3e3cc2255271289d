// Stand-in for AMap's location SDK (not servable here): straight-line distance between two points.
package com.amap.api.location;

import com.amap.api.services.core.PlaceData;

public class CoordinateConverter {
    /** Great-circle distance in metres. */
    public static float calculateLineDistance(DPoint from, DPoint to) {
        return (float) PlaceData.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }
}
