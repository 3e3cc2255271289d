/*
 * A service line record: id and name, departure and arrival stations, flags for automatic
 * assignment and for out-of-range, holiday and peak-hour surcharges, presale window in days,
 * owning channel and channel list, price ids, the region surcharge table, and supported service
 * types.
 */
package com.drarolia.driver.order.bean;

import com.drarolia.driver.base.bean.Station;

import java.util.List;

public class Line {

    /**
     * 线路id
     */
    public String lineId;

    /**
     * 线路名称
     */
    public String lineName;

    /**
     * 始发地
     */
    public Station departStation;

    /**
     * 目的地
     */
    public Station arrivalStation;

    /**
     * 是否自动派单，true-是，false-否
     */
    public boolean autoAssign;

    /**
     * 站点距离超出范围是否加价
     */
    public boolean outOfRangePricing;

    /**
     * 是否支持节日加价，true-支持，false-不支持
     */
    public boolean holidayPricing;

    /**
     * 是否支持高峰期加价
     */
    public boolean peakHourPricing;

    /**
     * 线路允许预售的天数
     */
    public int preSaleDays;

    /**
     * 所属渠道ID
     */
    public String channelId;

    /**
     * 线路价格列表
     */
    public List<String> linePriceIds;

    /**
     * 渠道列表
     */
    public List<String> channelIds;

    /**
     * 线路区域加价列表
     */
    public LineCityRegionPrice cityRegionPrice;

    /**
     * 服务方式
     */
    public List<Integer> serviceTypes;

}
