/*
 * One page of Order results; isLastPage compares pageNumber with the final page index derived from
 * total and pageSize.
 */
package com.drarolia.driver.order.bean;

import com.drarolia.driver.base.bean.Order;

import java.util.List;

public class OrderListResult {

    public int pageNumber;
    public int pageSize;
    public int total;
    public List<Order> elements;

    /**
     * A remainder adds one partial page: total 12 with pageSize 5 ends at index 2, and total 10
     * ends at index 1.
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
