/*
 * A Serializable ticket price with a caption, adult and child prices, and separate out-of-range
 * charge rules for departure and arrival.
 */
package com.drarolia.driver.base.bean;

import java.io.Serializable;

/**
 * 票务价格信息
 */

public class Price implements Serializable {

    public String priceId;
    public String caption;
    public long price;
    public int childPrice;
    /**
     * May be null when the payload has no rule for that end.
     */
    public OutOfRangeCharge departOutOfRangeCharge;
    public OutOfRangeCharge arrivalOutOfRangeCharge;
    public int serviceType;
    public int vehicleSeats;
    public String priceName;

}
