/*
 * Keeps one car marker and one grey line from the car to the end point on the map. Both are
 * created on first use and updated in place after that. draw moves the car and turns it to the
 * bearing. setEndPoi sets where the line ends. While the lock is on, each draw also moves the
 * camera onto the car. reset drops the map objects, and destroy also drops the map.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.drarolia.driver.R;

import java.util.Arrays;

/**
 * The car during navigation: a marker turned to its bearing and a line from the car to the end
 * point. While locked, the camera follows the car.
 */
public class CarOverlay {

    /**
     * The smallest zoom used while following; a closer zoom set by the user is kept.
     */
    private static final float FOLLOW_ZOOM = 17;

    private final BitmapDescriptor mCarIcon;
    private AMap mAMap;
    private Marker mCarMarker;
    private Polyline mLeaderLine;
    private LatLng mCarPoi;
    private LatLng mEndPoi;
    /**
     * Starts locked, so the first draw moves the camera to the car.
     */
    private boolean isLock = true;

    public CarOverlay(Context context, TextureMapView mapView) {
        mAMap = mapView.getMap();
        mCarIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_navi_car));
    }

    /**
     * Keeps the map and the lock state, so the next draw builds a new marker on the same map.
     */
    public void reset() {
        if (mCarMarker != null) mCarMarker.remove();
        if (mLeaderLine != null) mLeaderLine.remove();
        mCarMarker = null;
        mLeaderLine = null;
        mCarPoi = null;
        mEndPoi = null;
    }

    /** bearing: degrees clockwise from north; AMap turns markers anticlockwise. */
    public void draw(AMap aMap, LatLng latLng, float bearing) {
        if (aMap == null || latLng == null) return;
        // The map passed here replaces the stored one, which the leader line and camera moves then
        // use.
        mAMap = aMap;
        mCarPoi = latLng;
        if (mCarMarker == null) {
            mCarMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(mCarIcon));
        } else {
            mCarMarker.setPosition(latLng);
        }
        // A bearing of 90 (east) becomes a rotation of 270.
        mCarMarker.setRotateAngle(360 - bearing);
        drawLeaderLine();
        if (isLock) moveToCar();
    }

    public void setEndPoi(LatLng endPoi) {
        // The line appears as soon as both ends are known, whichever one is set first.
        mEndPoi = endPoi;
        drawLeaderLine();
    }

    public void setLock(boolean lock) {
        isLock = lock;
        // Turning the lock on moves the camera straight to the car, without waiting for the next
        // draw.
        if (isLock) moveToCar();
    }

    public void destroy() {
        reset();
        // After this, drawLeaderLine and moveToCar do nothing until a draw call supplies a map
        // again.
        mAMap = null;
    }

    private void drawLeaderLine() {
        // Without a map, a car position and an end point there is no line to draw.
        if (mAMap == null || mCarPoi == null || mEndPoi == null) return;
        if (mLeaderLine == null) {
            mLeaderLine = mAMap.addPolyline(new PolylineOptions().add(mCarPoi, mEndPoi).width(4).color(Color.GRAY));
        } else {
            mLeaderLine.setPoints(Arrays.asList(mCarPoi, mEndPoi));
        }
    }

    private void moveToCar() {
        if (mAMap == null || mCarPoi == null) return;
        // A current zoom of 15 becomes 17, while 18 stays 18.
        float zoom = Math.max(mAMap.getCameraPosition().zoom, FOLLOW_ZOOM);
        // Tilt and bearing 0 keep the followed view flat and facing north.
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCarPoi, zoom, 0, 0)));
    }
}
