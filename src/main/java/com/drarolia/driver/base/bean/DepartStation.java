/*
 * Serializable plain data for a departure point, with the same five fields as ArrivalStation.
 */
package com.drarolia.driver.base.bean;

import java.io.Serializable;

public class DepartStation implements Serializable{
    public String name;
    public Location location;
    public String cityCode;
    public String address;
    public int radius;
}
