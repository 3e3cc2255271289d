/*
 * Serializable pricing: integer base and child fares, separate out-of-range charges for departure
 * and arrival, lists of peak-hour and holiday prices, a service type and a caption.
 */
package com.drarolia.driver.journey.bean;

import java.io.Serializable;
import java.util.List;

public class Price implements Serializable {
    public String priceId;
    public String priceName;
    public int price;
    public int childPrice;
    public OutOfRangeCharge departOutOfRangeCharge;
    public OutOfRangeCharge arrivalOutOfRangeCharge;
    public List<PeakHourPrice> peakHourPrices;
    public List<HolidayPrice> holidayPrices;
    public int serviceType;
    public String caption;
}
