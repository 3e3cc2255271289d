/*
 * Serializable price override for a holiday span: adult and child price, plus charges beyond the
 * depart and arrival ranges.
 */
package com.drarolia.driver.journey.bean;

import java.io.Serializable;

public class HolidayPrice implements Serializable{
    public long startDate;
    // 节假日结束时间
    public long endDate;
    public int price;// 价格	节日状态的价格
    public int childPrice;// 孩子价格
    public OutOfRangeCharge departOutOfRangeCharge;// 范围收费
    public OutOfRangeCharge arrivalOutOfRangeCharge;// 范围收费
}
