// Stand-in for AMap's location SDK (not servable here): one fix with its address fields.
package com.amap.api.location;

/**
 * Unlike the SDK's class, this does not extend android.location.Location; errorCode and altitude
 * stay 0 on every fix AMapLocationClient makes.
 */
public class AMapLocation {
    int errorCode;
    double latitude, longitude, altitude;
    float accuracy;
    String address, country, province, city, district, street, streetNum, cityCode, adCode, aoiName;

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }
}
