/*
 * Carries a map-picked location as public fields, and is Serializable so it can be stored or
 * passed as a whole.
 */
package com.drarolia.driver.locationselect.bean;

import java.io.Serializable;

/**
 * 地图选点结果，经纬度为GCJ-02；adcode为高德的国标行政区代码
 */
public class Point implements Serializable {
    public double latitude;
    public double longitude;
    public String district;
    public String address;
    public String name;
    public String adcode;

    /**
     * Returns every field to its default: 0 for the coordinates and null for the strings.
     */
    public void clear() {
        latitude = 0;
        longitude = 0;
        district = null;
        address = null;
        name = null;
        adcode = null;
    }
}
