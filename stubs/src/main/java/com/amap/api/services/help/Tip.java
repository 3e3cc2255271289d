// Stand-in for AMap's search SDK (not servable here): one input tip (a place of amap/places.json).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    String name, district, address, adcode;
    LatLonPoint point;

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAdcode() {
        return adcode;
    }

    @Override
    public String toString() {
        return name;
    }
}
