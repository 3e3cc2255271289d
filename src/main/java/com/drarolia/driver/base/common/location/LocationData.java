package com.drarolia.driver.base.common.location;

/**
 * 位置实体
 */
public class LocationData {

    /**
     * Filled by GolbalLocationService on each successful fix. Latitude and longitude are GCJ-02.
     */
    public static double latitude;    // 纬度
    public static double longitude;   // 经度
    public static double altitude;    // 海拔
    public static float accuracy;     // 精度
    public static String addressName = "";   // 地址文本描述
    public static String countryName = "";   // 国家
    public static String provinceName = "";  // 省
    public static String cityName = "";      // 城市(市级)
    public static String districtName = "";  // 县区
    public static String streetName = "";    // 道路
    public static String streetNum = "";     // 道路号码
    public static String cityPhoneCode = "";  // 城市电话编号
    public static String countryCode = "";    // 国家编号
    /**
     * Stays "-1" until the first successful fix supplies an area code.
     */
    public static String adCode = "-1";         // 区域编码
    public static String aoiName = "";       // AOI名称

    public static double radius;     // 半径

}
