/*
 * The response holding all province, city and district data: a status, a message, a data version,
 * and nested lists of SingleAreaInfo entries.
 */
package com.drarolia.driver.base.bean.area;

import java.util.List;

/**
 * 全国所有省市区的信息
 */

public class AllAreaInfo {
    public String message;
    public int status;
    public String data_version;
    public List<List<SingleAreaInfo>> result;
}
