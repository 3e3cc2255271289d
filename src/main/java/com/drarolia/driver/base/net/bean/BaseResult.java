/*
 * Holds the status fields shared by every server reply; a retCode of exactly 0 counts as success.
 */
package com.drarolia.driver.base.net.bean;

public class BaseResult {

    /**
     * 错误描述信息
     */
    public String errMsg;

    /**
     * 调用结果。调用成功时retCode为0，否则为非0整数值。
     */
    public int retCode;

    /**
     * 时间戳
     */
    public long timestamp;

    public boolean isSuccess() {

        return retCode == 0;

    }

}
