/*
 * Links one CityRegion to a surcharge, given as a type code and an amount.
 */
package com.drarolia.driver.order.bean;

import java.io.Serializable;

public class CityRegionPrice implements Serializable {

    /**
     * 地区
     */
    public CityRegion region;

    /**
     * 加价类型
     */
    public int chargeType;

    /**
     * 加价范围
     */
    public long charge;

}
