/*
 * A named, serializable city region: a label, the point where that label sits, and the region
 * outline as Location vertices.
 */
package com.drarolia.driver.order.bean;

import com.drarolia.driver.base.bean.Location;

import java.io.Serializable;
import java.util.List;

public class CityRegion implements Serializable {

    /**
     * 区域名称
     */
    public String regionName;

    /**
     * 区域名称经纬度
     */
    public Location nameLoc;

    /**
     * 区域多边形
     */
    public List<Location> polygon;

}
