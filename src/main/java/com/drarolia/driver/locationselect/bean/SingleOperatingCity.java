/*
 * A city name plus the index letter used for sorting and for section headers.
 */
package com.drarolia.driver.locationselect.bean;

/**
 * 已开通城市；letters为客户端根据fullName拼音填入的索引字母(A-Z或#)
 */
public class SingleOperatingCity {
    public String fullName;
    public String letters;
}
