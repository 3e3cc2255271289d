/*
 * Defines the orderInfo table in BanbmaDB, one row per order keyed by orderId, written by
 * DBFlowManager.saveOrder.
 */
package com.drarolia.driver.base.db.model;

import com.drarolia.driver.base.db.BanbmaDB;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * allFields = true makes every public field a column, so adding or renaming a field changes the
 * table's columns.
 */
@Table(tableName = "orderInfo", database = BanbmaDB.class, allFields = true)
public class OrderDBModel extends BaseModel {

    /**
     * saveOrder overwrites by this key and deleteOrderByOrderID deletes by it, so two orders with
     * the same id share one row.
     */
    @PrimaryKey
    public String orderId;
    public String tripId;//主订单号
    public long userId;//乘客ID
    public long driverId;//车主ID
    public int serviceType;//服务类型
    public String lineId;
    public int vehicleSeats;
    public String lineName;
    public long startDate;//出发时间,毫秒
    /**
     * DBFlowManager compares this with the current time in milliseconds to separate upcoming rows
     * from outdated ones.
     */
    public long endDate;//结束时间，毫秒
    public long createDate;//创建时间
    public long updateDate;//最后一次状态变更时间
    public int adults;//成人
    public int children;//儿童
    public String departCityCode;
    public String departStationName;
    public String departAddress;
    public String departContact;
    public String departPhone;
    public double departLat;
    public double departLng;
    public String arrivalCityCode;
    public String arrivalStationName;
    public String arrivalAddress;
    public String arrivalContact;
    public String arrivalPhone;
    public double arrivalLat;
    public double arrivalLng;
    public String note;//留言
    /**
     * Amounts and charges are stored as long whole numbers, not floating point.
     */
    public long prePayAmount;//预付总额
    public long postPayAmount;//尾款总额
    public long postStatus;//尾款状态
    public long status;//订单状态
    public boolean prePay;//是否已预付
    public int prePayMask;//预付交易钱包
    public int postPayMask;//尾款交易钱包
    public int postPayChannel;//尾款交易渠道
    public int postPayStatus;//尾款状态
    public String postPayTransId;//尾款交易id
    public int prePayStatus;//预付状态
    public int prePayChannel;//预付交易渠道
    public String prePayTransId;//预付交易id
    public String couponId;//抵用券ID
    public String priceId;//公式化价格ID
    public String linePriceId;//路线价格ID
    public String assignmentId;//指派ID
    public String channelId;//渠道标识
    public String fromChannel;//来源渠道
    public long basicCharge;//基本金额
    public long basicPrice;//单价
    public long extraCharge;//超公里费用
    public long extraPrice;//超公里单价
    public long departOutOfRangeCharge;//出发地超范围费用
    public long arrivalOutOfRangeCharge;//到达地超范围费用
    public long couponPayAmount;//优惠
    /**
     * Filled from Order.driverShare in saveOrder. Fields that saveOrder does not copy stay at
     * their defaults.
     */
    public int driverShare;//车主分成比例

}
