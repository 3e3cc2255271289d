/*
 * One page of Invitation results plus the counters that isLastPage uses to stop paging.
 */
package com.drarolia.driver.order.bean;

import com.drarolia.driver.base.bean.Invitation;

import java.util.List;

public class InvitationListResult {

    public int pageNumber;
    public int pageSize;
    public int total;
    public List<Invitation> elements;

    /**
     * Any total up to pageSize means a single page. Otherwise pageSize must be positive, since it
     * is used as a divisor.
     */
    public boolean isLastPage() {
        if (total <= pageSize) {
            return true;
        } else {
            if (total % pageSize == 0) {
                return !(pageNumber != total / pageSize - 1);
            } else {
                return !(pageNumber != total / pageSize);
            }
        }
    }

}
