/*
 * Turns a searched drive path into map objects: one route polyline, plus markers for the step
 * starts, waypoints, start and end. addToMap builds everything and records it in mMarkers and
 * mRouteLine, and removeFromMap takes it all down. addToMap calls removeFromMap first, so repeated
 * calls do not pile objects up. zoomToSpan fits the camera to the points gathered by the latest
 * addToMap.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.drarolia.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched drive path: start and end marks, optional waypoint and step-node marks, and the
 * route line.
 */
public class DrivingRouteOverlay {

    private static final int COLOR_ROUTE = 0xFF537EDC;
    // The route search gives no traffic per step, so a colourful line shows the "unknown traffic" colour.
    private static final int COLOR_TRAFFIC_UNKNOWN = 0xFF1A8CFF;

    /**
     * Used only to decode the start and end icons.
     */
    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    private final List<LatLonPoint> mThroughPoints;
    private final List<Marker> mMarkers = new ArrayList<>();
    /**
     * Filled by addToMap and read by zoomToSpan; removeFromMap empties it.
     */
    private final List<LatLng> mLinePoints = new ArrayList<>();
    private Polyline mRouteLine;
    /**
     * Both flags are read only at the next addToMap, so set them before calling it.
     */
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        mContext = context;
        mAMap = aMap;
        mDrivePath = path;
        // Start and end are converted once here and used for the line ends, the markers and the
        // bounds.
        mStartPoint = toLatLng(start);
        mEndPoint = toLatLng(end);
        mThroughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    public void addToMap() {
        removeFromMap();
        // The line runs from the start, through every step's points in order, to the end. Two
        // steps with 3 and 4 points give 1 + 3 + 4 + 1 = 9 points.
        mLinePoints.add(mStartPoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            List<LatLonPoint> polyline = step.getPolyline();
            // Steps with no points add neither a node marker nor line points.
            if (polyline == null || polyline.isEmpty()) continue;
            if (nodeIconVisible) {
                // The node marker goes at the first point of the step.
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(polyline.get(0)))));
            }
            for (LatLonPoint p : polyline) mLinePoints.add(toLatLng(p));
        }
        mLinePoints.add(mEndPoint);
        mRouteLine = mAMap.addPolyline(new PolylineOptions().addAll(mLinePoints).width(18)
                .color(isColorfulline ? COLOR_TRAFFIC_UNKNOWN : COLOR_ROUTE));
        if (mThroughPoints != null) {
            // Waypoint markers use the default marker icon.
            for (LatLonPoint p : mThroughPoints) mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(p))));
        }
        // The start and end icons are decoded again on every addToMap call.
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStartPoint).icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_navi_start)))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEndPoint).icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_navi_end)))));
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) marker.remove();
        mMarkers.clear();
        if (mRouteLine != null) mRouteLine.remove();
        mRouteLine = null;
        mLinePoints.clear();
    }

    /** Fits the route into the map with the given margins in pixels. */
    public void zoomToSpan(int left, int right, int top, int bottom) {
        // Before addToMap, or after removeFromMap, the bounds cover only the start and end points.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(mStartPoint).include(mEndPoint);
        for (LatLng p : mLinePoints) builder.include(p);
        // The four values are margins in pixels, in the order left, right, top, bottom.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), left, right, top, bottom));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
