package com.drarolia.driver.journey.bean;

import com.drarolia.driver.base.bean.Location;

import java.io.Serializable;

public class JourneyBean implements Serializable {
    public String phone;// String	手机号码
    public String fromName;// 	出发地名称
    public String fromDetail;// 	出发地详情
    public String fromCode;// 出发地code
    public String fromAddress;//地址
    public String toName;// String	目的地名称
    public String toDetail;// 	String	目的地详情
    public String toCode;// String	目的地code
    public String toAddress;//地址
    /**
     * Location must be Serializable too, or serializing this bean throws NotSerializableException.
     */
    public Location fromLocation;// Location		出发地经纬度
    public Location toLocation;// Location		目标地经纬度
    public long time;//	出发时间
    /**
     * unitPrice is kept as a String, unlike the int prices in the other beans.
     */
    public String unitPrice;	//单价
    public int totalTickets;//	人数
    public String comment;//	备注
    public boolean isSelected;//是否选中
}
