// Stand-in for AMap's search SDK (not servable here): a reverse-geocoding result.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    @Override
    public String toString() {
        return "RegeocodeResult{" + query.getPoint() + " -> " + address.getFormatAddress() + ", pois=" + address.getPois() + "}";
    }
}
