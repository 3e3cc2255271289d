// Stand-in for AMap's search SDK (not servable here): a reverse-geocoding request.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    final float radius;
    private String extensions = GeocodeSearch.EXTENSIONS_BASE;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        // latLonType is ignored, unlike the SDK, which converts points given as GPS coordinates.
        this.point = point;
        this.radius = radius;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    String getExtensions() {
        return extensions;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
