/*
 * Plain longitude/latitude pair; the two-argument constructor takes longitude first, so argument
 * order matters.
 */
package com.drarolia.driver.base.bean;

import java.io.Serializable;

/**
 * 经纬度
 */
public class Location implements Serializable {

    public double lat;
    public double lng;

    public Location() {
    }

    /**
     * 经度在前
     */
    public Location(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }
}
