/*
 * Serializable departure point for journey data, with name, base Location, city code, address and
 * integer radius.
 */
package com.drarolia.driver.journey.bean;

import com.drarolia.driver.base.bean.Location;

import java.io.Serializable;

public class DepartStation implements Serializable{
    public String name;
    public Location location;
    public String cityCode;
    public String address;
    public int radius;
}
