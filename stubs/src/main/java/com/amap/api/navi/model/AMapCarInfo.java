// Stand-in for AMap's navi SDK (not servable here): the car used for route calculation.
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carNumber;
    private boolean restriction;

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }
}
