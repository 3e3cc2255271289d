/*
 * One dispatch of a line on a service date, split into DateSegments that each carry their own time
 * window and prices.
 */
package com.drarolia.driver.order.bean;

import java.util.List;

public class TrainNumber {

    /**
     * 发班id
     */
    public String dispatchingId;

    /**
     * 线路id
     */
    public String lineId;

    /**
     * 班次日期
     */
    public long serviceDate;

    /**
     * 日期所对应的时段描述信息
     */
    public List<DateSegment> dateSegments;

}
