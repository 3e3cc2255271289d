// Stand-in for AMap's navi SDK (not servable here): routes computed from the points; navigation moves along them on a main-looper timer.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AMapNavi {
    private static final int EMULATOR = 2;
    private static final long TICK_MS = 1000;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private int nextPathId = 12;
    private int naviType;
    private double travelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            travelled = Math.min(path.getAllLength(), travelled + PlaceData.SPEED * TICK_MS / 1000);
            report();
            if (travelled < path.getAllLength()) {
                handler.postDelayed(this, TICK_MS);
                return;
            }
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onArriveDestination();
                if (naviType == EMULATOR) l.onEndEmulatorNavi();
            }
        }
    };

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Ignored here, so no guidance text is ever produced and onGetNavigationText is never called,
     * whereas the SDK plays voice guidance itself when this is true.
     */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    /**
     * Ignored here, unlike the SDK, which takes the car into account when it calculates routes.
     */
    public void setCarInfo(AMapCarInfo carInfo) {
    }

    /** One route through from, way and to; the result comes through onCalculateRouteSuccess(int[]) or onCalculateRouteFailure(int). */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> way, int strategy) {
        // The strategy is ignored, and the route is only straight segments from the first start
        // point through the waypoints to the last end point, whereas the SDK plans a road route by
        // strategy.
        final int error = from == null || from.isEmpty() || from.contains(null) ? 3 : to == null || to.isEmpty() || to.contains(null) ? 6 : 0;
        final List<NaviLatLng> points = new ArrayList<>();
        if (error == 0) {
            points.add(from.get(0));
            if (way != null) points.addAll(way);
            points.add(to.get(to.size() - 1));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == 0) {
                    path = new AMapNaviPath(points);
                    int id = nextPathId++;
                    for (AMapNaviListener l : new ArrayList<>(listeners)) l.onCalculateRouteSuccess(new int[]{id});
                } else {
                    for (AMapNaviListener l : new ArrayList<>(listeners)) l.onCalculateRouteFailure(error);
                }
            }
        });
        return error == 0;
    }

    /** The last computed route under its id; empty before one and after destroy. */
    public Map<Integer, AMapNaviPath> getNaviPaths() {
        return path == null ? Collections.<Integer, AMapNaviPath>emptyMap() : Collections.singletonMap(nextPathId - 1, path);
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /** No traffic data here. */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        return new ArrayList<>();
    }

    /**
     * Every navigation type, GPS included, moves along the route on a one-second timer at a fixed
     * speed, instead of following the device's real location as the SDK does for GPS navigation.
     */
    public boolean startNavi(int type) {
        if (path == null) return false;
        handler.removeCallbacks(tick);
        naviType = type;
        travelled = 0;
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(type);
        handler.post(tick);
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(tick);
    }

    public synchronized void destroy() {
        stopNavi();
        listeners.clear();
        path = null;
        if (instance == this) instance = null;
    }

    private void report() {
        List<NaviLatLng> coords = path.getCoordList();
        int step = 0;
        double before = 0;
        while (step < path.getStepsCount() - 1 && before + path.getStepLength(step) <= travelled) {
            before += path.getStepLength(step++);
        }
        NaviLatLng a = coords.get(step), b = coords.get(Math.min(step + 1, coords.size() - 1));
        double length = path.getStepsCount() == 0 ? 0 : path.getStepLength(step);
        double f = length > 0 ? Math.min(1, (travelled - before) / length) : 1;
        NaviLatLng at = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
        float bearing = PlaceData.bearing(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        int retain = (int) Math.round(path.getAllLength() - travelled);
        NaviInfo info = new NaviInfo(step, (int) Math.round(length - (travelled - before)), retain,
                (int) Math.round(retain / PlaceData.SPEED), step + 2 < coords.size() ? 10 : 15,
                PlaceData.nearest(b.getLatitude(), b.getLongitude()).name);
        AMapNaviLocation location = new AMapNaviLocation(at, bearing);
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onLocationChange(location);
            l.onNaviInfoUpdate(info);
        }
    }
}
