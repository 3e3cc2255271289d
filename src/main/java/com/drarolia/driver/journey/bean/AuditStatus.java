/*
 * Serializable record of an audit result: its status code, note and time.
 */
package com.drarolia.driver.journey.bean;

import java.io.Serializable;

public class AuditStatus implements Serializable{
    // 审核状态
    public int status;
    public String auditNote;// 审核备注
    public long auditDate;// 时间
}
