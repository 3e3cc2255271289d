/*
 * Serializable arrival point for journey data, whose location uses the base package Location type.
 */
package com.drarolia.driver.journey.bean;

import com.drarolia.driver.base.bean.Location;

import java.io.Serializable;

public class ArrivalStation implements Serializable{
    public String name;
    public String cityCode;
    public Location location;
    public String address;
    public int radius;
}
