// Stand-in for AMap's navi SDK (not servable here): the car used for route calculation.
package com.amap.api.navi.model;

public class AMapCarInfo {
    public void setCarNumber(String carNumber) {
    }

    public void setRestriction(boolean restriction) {
    }
}
