/*
 * Serializable plain data for an arrival point with an integer radius around its location.
 */
package com.drarolia.driver.base.bean;

import java.io.Serializable;

public class ArrivalStation implements Serializable{
    public String name;
    public String cityCode;
    public Location location;
    public String address;
    public int radius;
}
