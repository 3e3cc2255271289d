/*
 * Serializable station with name, city code, base Location, address and integer radius, the same
 * fields as both station beans here.
 */
package com.drarolia.driver.journey.bean;

import com.drarolia.driver.base.bean.Location;

import java.io.Serializable;

public class Station implements Serializable{
    public String name;
    public String cityCode;
    public Location location;
    public String address;
    public int radius;
}
