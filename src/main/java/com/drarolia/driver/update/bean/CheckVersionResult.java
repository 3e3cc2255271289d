/*
 * Public fields hold a version check's forced flag, text and package address.
 */
package com.drarolia.driver.update.bean;

/**
 * 版本检查结果
 */
public class CheckVersionResult {
    public boolean forceUpdate;
    public String description;
    public String downloadUri;
}
