// Stand-in for AMap's location SDK (not servable here): a device at the position of system property amap.location ("lat,lng", GCJ-02).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceData;

/**
 * Fixes come from PlaceData.devicePosition() rather than GPS or network, and the context is
 * ignored: startLocation posts the fix runnable on the main thread, which repeats every
 * option.interval ms until stopped, or runs once when onceLocation is set.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.onceLocation) started = false;
            else handler.postDelayed(this, option.interval);
            if (listener != null) listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        double[] position = PlaceData.devicePosition();
        AMapLocation location = new AMapLocation();
        location.latitude = position[0];
        location.longitude = position[1];
        location.accuracy = 10;
        if (option.needAddress) {
            PlaceData.Place place = PlaceData.nearest(position[0], position[1]);
            location.country = "中国";
            location.province = place.province;
            location.city = place.city;
            location.district = place.district;
            // "天城路1号" -> street "天城路", number "1号"
            String[] street = place.address.split("(?<=[路街道巷])(?=\\d)", 2);
            location.street = street[0];
            location.streetNum = street.length > 1 ? street[1] : "";
            location.address = place.province + place.city + place.district + place.address + "靠近" + place.name;
            location.cityCode = place.cityCode;
            location.adCode = place.adcode;
            location.aoiName = place.name;
        }
        return location;
    }
}
