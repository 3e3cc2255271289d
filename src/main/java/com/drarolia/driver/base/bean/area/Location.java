/*
 * Holds a latitude and longitude pair in private fields, with no accessors in this class.
 */
package com.drarolia.driver.base.bean.area;

/**
 * 地址位置经纬度信息
 */

public class Location {

    private double lat;
    private double lng;

}
