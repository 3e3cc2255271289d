/*
 * Region surcharge table for one line, with separate CityRegionPrice lists for the departure end
 * and the arrival end.
 */
package com.drarolia.driver.order.bean;

import java.io.Serializable;
import java.util.List;

public class LineCityRegionPrice implements Serializable {

    /**
     * 线路id
     */
    public String lineId;

    /**
     * 出发地加价策略
     */
    public List<CityRegionPrice> departCityRegionPrices;

    /**
     * 目的地加价策略
     */
    public List<CityRegionPrice> arrivalCityRegionPrices;

}
