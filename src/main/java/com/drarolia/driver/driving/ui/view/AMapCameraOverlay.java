/*
 * Draws camera markers on the map from an array of camera infos. Each draw first removes the
 * markers the overlay added before, so only the latest set is shown. destroy removes them for
 * good.
 */
package com.drarolia.driver.driving.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.drarolia.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the road cameras ahead on the map; each draw replaces the previous marks.
 */
public class AMapCameraOverlay {

    private final BitmapDescriptor mCameraIcon;
    private final List<Marker> mMarkers = new ArrayList<>();

    public AMapCameraOverlay(Context context) {
        // The icon is decoded once here and shared by every marker.
        mCameraIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_navi_camera));
    }

    public void draw(AMap aMap, AMapNaviCameraInfo[] infos) {
        // The old markers are removed even when the new arguments are null, so draw(null, null)
        // just clears the map.
        removeMarkers();
        if (aMap == null || infos == null) return;
        for (AMapNaviCameraInfo info : infos) {
            if (info == null) continue;
            // getY is used as latitude and getX as longitude.
            mMarkers.add(aMap.addMarker(new MarkerOptions().position(new LatLng(info.getY(), info.getX())).icon(mCameraIcon)));
        }
    }

    public void destroy() {
        removeMarkers();
    }

    private void removeMarkers() {
        for (Marker marker : mMarkers) marker.remove();
        mMarkers.clear();
    }
}
