// Stand-in for AMap's navi SDK (not servable here): a route through its points; step i runs from point i to point i+1.
package com.amap.api.navi.model;

import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final double[] stepLength;
    private final int allLength;

    /** Step lengths are great-circle distances times the road factor, in metres. */
    public AMapNaviPath(List<NaviLatLng> points) {
        coordList = new ArrayList<>(points);
        stepLength = new double[Math.max(0, points.size() - 1)];
        double sum = 0;
        for (int i = 0; i < stepLength.length; i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            stepLength[i] = PlaceData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()) * PlaceData.ROAD_FACTOR;
            sum += stepLength[i];
        }
        allLength = (int) Math.round(sum);
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getEndPoint() {
        return coordList.isEmpty() ? null : coordList.get(coordList.size() - 1);
    }

    public int getAllLength() {
        return allLength;
    }

    public double getStepLength(int step) {
        return stepLength[step];
    }

    public int getStepsCount() {
        return stepLength.length;
    }
}
