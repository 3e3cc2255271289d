// Stand-in for AMap's map SDK (not servable here): map state (camera, overlays, listeners) with a Web-Mercator projection, drawing nothing.
package com.amap.api.maps;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps camera, overlays and listeners, projecting with Web Mercator on a 256-pixel world that
 * doubles per zoom level; tilt and bearing are stored but never used in projection, unlike the
 * SDK.
 */
public class AMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition camera;
    private int centerX = -1, centerY = -1;
    private float downX, downY;
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(View view) {
        this.view = view;
        double[] device = PlaceData.devicePosition();
        camera = new CameraPosition(new LatLng(device[0], device[1]), 10, 0, 0);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.position != null) {
            camera = update.position;
        } else {
            double x1 = x(update.bounds.southwest.longitude), x2 = x(update.bounds.northeast.longitude);
            double y1 = y(update.bounds.northeast.latitude), y2 = y(update.bounds.southwest.latitude);
            // Picks the zoom whose world size fits the padded box on both axes, clamped to 3–20: a
            // box spanning 1/1024 of the world in x on a 1024-pixel view gives 1024·1024/256 =
            // 4096, zoom 12, if y is not tighter.
            double scale = Math.min(Math.max(1, width() - update.left - update.right) / Math.max(x2 - x1, 1e-12),
                    Math.max(1, height() - update.top - update.bottom) / Math.max(y2 - y1, 1e-12)) / 256;
            float zoom = (float) Math.max(3, Math.min(20, Math.log(scale) / Math.log(2)));
            camera = new CameraPosition(latLng((x1 + x2) / 2, (y1 + y2) / 2), zoom, camera.tilt, camera.bearing);
        }
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The move is instant and onFinish runs before this returns, with the duration ignored, unlike
     * the SDK's timed animation.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    /** Screen point (in view pixels) where the camera target is drawn; the view centre by default. */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(overlays, options);
        overlays.add(marker);
        return marker;
    }

    /**
     * Returns every marker added, in view or not, unlike the SDK, which returns only on-screen
     * markers.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) if (o instanceof Marker) markers.add((Marker) o);
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(overlays, options);
        overlays.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        overlays.add(polygon);
        return polygon;
    }

    public void addText(TextOptions options) {
        overlays.add(options);
    }

    public CrossOverlay addCrossOverlay(CrossOverlayOptions options) {
        CrossOverlay overlay = new CrossOverlay(overlays, options);
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    void onTouch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
            clickListener.onMapClick(fromScreen(event.getX(), event.getY()));
        }
    }

    private LatLng fromScreen(float px, float py) {
        double world = 256 * Math.pow(2, camera.zoom);
        double cx = centerX < 0 ? width() / 2.0 : centerX, cy = centerY < 0 ? height() / 2.0 : centerY;
        return latLng(x(camera.target.longitude) + (px - cx) / world, y(camera.target.latitude) + (py - cy) / world);
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static LatLng latLng(double x, double y) {
        return new LatLng(90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI, x * 360 - 180);
    }
}
