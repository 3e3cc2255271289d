// Stand-in for AMap's search SDK (not servable here): reverse geocoding to the nearest place of amap/places.json.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String EXTENSIONS_ALL = "all";
    public static final String EXTENSIONS_BASE = "base";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address is the nearest place's; with EXTENSIONS_ALL the POIs are the places within the radius, at least the nearest one. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint at = query.getPoint();
        PlaceData.Place nearest = PlaceData.nearest(at.getLatitude(), at.getLongitude());
        RegeocodeAddress address = new RegeocodeAddress();
        address.province = nearest.province;
        address.city = nearest.city;
        address.district = nearest.district;
        address.adCode = nearest.adcode;
        address.formatAddress = nearest.province + nearest.city + nearest.district + nearest.address;
        if (EXTENSIONS_ALL.equals(query.getExtensions())) {
            for (PlaceData.Place p : PlaceData.all()) {
                if (p == nearest || PlaceData.distance(at.getLatitude(), at.getLongitude(), p.lat, p.lng) <= query.radius) {
                    address.pois.add(new PoiItem(p.adcode + "-" + p.name, new LatLonPoint(p.lat, p.lng), p.name, p.address));
                }
            }
        }
        final RegeocodeResult result = new RegeocodeResult(query, address);
        // The lookup runs on the calling thread, and only the callback is posted to the main
        // looper. It always carries rCode 1000, the SDK's success code, so no failure is ever
        // reported.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
