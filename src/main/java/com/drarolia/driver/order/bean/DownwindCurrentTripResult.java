/*
 * One page of Trip results with paging counters, which isLastPage reads to tell whether more pages
 * follow.
 */
package com.drarolia.driver.order.bean;

import com.drarolia.driver.base.bean.Trip;

import java.util.List;

public class DownwindCurrentTripResult {

    public int pageNumber;
    public int pageSize;
    public int total;
    public List<Trip> elements;

    /**
     * pageNumber counts from zero: with total 25 and pageSize 10 the last index is 2, and with
     * total 20 it is 1.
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
