package com.drarolia.driver.journey.bean;

import java.io.Serializable;

public class PeakHourPrice implements Serializable{
    // int	开始时分
    public int startMinutes;
    //int	结束时分
    public int endMinutes;
    public int price;// 价格
    public int childPrice;// 孩子价格
    /**
     * Both range charges must stay Serializable, as in HolidayPrice.
     */
    public OutOfRangeCharge departOutOfRangeCharge;// 范围收费
    public OutOfRangeCharge arrivalOutOfRangeCharge;// 范围收费
}
