/*
 * A time window from startDate to endDate, holding the line price id and the price entries that
 * apply within it.
 */
package com.drarolia.driver.order.bean;

import com.drarolia.driver.base.bean.Price;

import java.util.List;

public class DateSegment {

    /**
     * 起始时间
     */
    public long startDate;

    /**
     * 结束时间
     */
    public long endDate;

    /**
     * 线路价格id
     */
    public String linePriceId;

    /**
     * 线路价格信息
     */
    public List<Price> prices;

}
