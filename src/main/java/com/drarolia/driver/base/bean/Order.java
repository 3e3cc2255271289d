/*
 * A Serializable holder for one order's data, with public fields and no methods. It covers the
 * departure and arrival places, their coordinates and contacts, price and charge amounts, and
 * prepay and postpay state. The code never checks the values or relates them to each other.
 */
package com.drarolia.driver.base.bean;

import java.io.Serializable;

/**
 * 订单信息bean
 */
public class Order implements Serializable {
    public String assignmentId;
    public String orderId;
    public long driverId;
    public long userId;
    public String fromChannel;
    public long createDate;    //创建时间
    public long updateDate;    //更新时间
    public long startDate;
    public long endDate;
    public String departCityCode;
    public String departStationName;
    public String departAddress;
    public double departLng;
    public double departLat;
    public String departContact;
    public String departPhone;
    public long departOutOfRangeCharge;
    public String arrivalCityCode;
    public String arrivalStationName;
    public String arrivalAddress;
    public double arrivalLng;
    public double arrivalLat;
    public long arrivalOutOfRangeCharge;
    public String arrivalContact;
    public String arrivalPhone;
    public String tripId;
    public String lineId;
    public String lineName;
    public String channelId;
    public String priceId;
    public int vehicleSeats;
    /**
     * Prices, charges and pay amounts are whole-number long or int fields; nothing here states
     * their unit.
     */
    public long basicPrice;
    public long basicCharge;
    public String linePriceId;
    public int driverShare;
    public long prePayAmount;
    public String prePayTransId;
    public long postPayAmount;
    public String postPayTransId;
    public long couponPayAmount;
    public int adults;
    public int children;
    public String couponId;
    public String note;
    public boolean prePay;
    public int prePayStatus;
    public int prePayChannel;
    public int prePayMask;
    public int serviceType;
    public int postPayStatus;
    public int postPayChannel;
    public int postPayMask;
    public long status;
    public long postStatus;
    public long extraPrice;
    public long extraCharge;

}
