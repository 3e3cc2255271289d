// Stand-in for AMap's search SDK (not servable here): drive routes straight through the given points, one step per leg.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        /**
         * Only fromAndTo and passedByPoints are kept; mode, avoidPolygons and avoidRoad are
         * ignored in this stub, while AMap's query uses them to steer the route search.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** One path through start, waypoints and end; each leg is a step. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.getFrom());
        if (query.passedByPoints != null) points.addAll(query.passedByPoints);
        points.add(query.fromAndTo.getTo());
        DrivePath path = new DrivePath();
        // Unlike AMap, whose service follows real roads, this stub draws straight legs: start, one
        // waypoint and end give two steps of two points each.
        for (int i = 0; i + 1 < points.size(); i++) {
            DriveStep step = new DriveStep();
            step.polyline = new ArrayList<>(points.subList(i, i + 2));
            path.steps.add(step);
        }
        final DriveRouteResult result = new DriveRouteResult(query.fromAndTo.getFrom(), query.fromAndTo.getTo(),
                Collections.singletonList(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDriveRouteSearched(result, 1000);
            }
        });
    }
}
