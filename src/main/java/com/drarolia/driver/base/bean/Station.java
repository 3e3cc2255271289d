/*
 * A Serializable pickup or drop-off point with a name, address, location, city code and radius.
 */
package com.drarolia.driver.base.bean;


import java.io.Serializable;

/**
 * 上下车站点
 */

public class Station implements Serializable {

    public String name;
    public String address;
    public Location location;
    public String cityCode;
    public int radius;

}
