package com.drarolia.driver.base.bean.area;

import java.util.List;

/**
 * 单个省市区信息
 */

public class SingleAreaInfo {

    /**
     * id : 310113
     * name : 宝山区
     * pinyin : ["Bao","Shan","Qu"]
     * location : {"lat":31.406603,"lng":121.489829}
     * cidx : [0,0]
     */

    public String id;
    /**
     * fullname does not appear in the sample above and stays null unless the source supplies it.
     */
    public String name;
    public String fullname;
    public Location location;
    public List<Integer> cidx;
    public List<String> pinyin;

}
