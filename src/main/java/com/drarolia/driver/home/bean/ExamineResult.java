/*
 * Plain data holder for one driver's audit outcome: the note, the status code, and the creation,
 * update and audit times.
 */
package com.drarolia.driver.home.bean;

public class ExamineResult {
    public String driverId;
    public String adminId;
    public String channelId;
    public boolean synced;
    public String auditNote;   //审核备注
    public int auditStatus;   //审核状态
    public long updateDate;
    public long createDate;
    public long auditDate;   //审核时间
}
