// Stand-in for AMap's location SDK (not servable here): the options of a location client.
package com.amap.api.location;

/**
 * Only interval, needAddress and onceLocation are stored and read by AMapLocationClient; every
 * other setter, and setLocationProtocol, ignores its argument here, unlike the SDK, which applies
 * them.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {Hight_Accuracy}

    public enum AMapLocationProtocol {HTTP}

    public enum GeoLanguage {DEFAULT}

    boolean needAddress = true, onceLocation;
    long interval = 2000;

    public static void setLocationProtocol(AMapLocationProtocol p) {
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage geoLanguage) {
        return this;
    }
}
