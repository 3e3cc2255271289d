package com.drarolia.driver.journey.bean;

import java.io.Serializable;

/**
 * Nested in HolidayPrice and PeakHourPrice, so it must stay Serializable for them.
 */
public class OutOfRangeCharge implements Serializable{
    public double maxRadius;// 最大半径
    public double minRadius;// 最小半径
    public int charge;// 收费	收取的金额
    // int	收费类型
    public int chargeType;
}
