// Stand-in for AMap's navi SDK (not servable here): puts a navi path's route and turn arrow as lines on the stand-in map.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private AMapNaviPath path;
    private Polyline route;
    private Polyline arrow;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
    }

    public void setAMapNaviPath(AMapNaviPath path) {
        this.path = path;
    }

    public void addToMap() {
        removeFromMap();
        route = map.addPolyline(new PolylineOptions());
    }

    public void removeFromMap() {
        if (route != null) route.remove();
        if (arrow != null) arrow.remove();
        route = null;
        arrow = null;
    }

    public void destroy() {
        removeFromMap();
        path = null;
    }

    /** The turn at the start of the step: previous point, turn point, next point; null for the first step. */
    public List<NaviLatLng> getArrowPoints(int step) {
        List<NaviLatLng> coords = path.getCoordList();
        if (step < 1 || step + 1 >= coords.size()) return null;
        return new ArrayList<>(coords.subList(step - 1, step + 2));
    }

    public void drawArrow(List<NaviLatLng> points) {
        if (arrow != null) arrow.remove();
        arrow = map.addPolyline(new PolylineOptions());
    }

    /** The stand-in map keeps no line geometry, so there is nothing to trim. */
    public void updatePolyline(AMapNaviLocation location) {
    }
}
