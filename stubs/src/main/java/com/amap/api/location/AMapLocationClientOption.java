// Stand-in for AMap's location SDK (not servable here): the options of a location client.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {Hight_Accuracy}

    public enum AMapLocationProtocol {HTTP}

    public enum GeoLanguage {DEFAULT}

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean gpsFirst, needAddress = true, onceLocation, onceLocationLatest, sensorEnable, wifiScan = true, locationCacheEnable = true;
    long httpTimeOut = 30000, interval = 2000;
    GeoLanguage geoLanguage = GeoLanguage.DEFAULT;

    public static void setLocationProtocol(AMapLocationProtocol p) {
        protocol = p;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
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
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage geoLanguage) {
        this.geoLanguage = geoLanguage;
        return this;
    }
}
