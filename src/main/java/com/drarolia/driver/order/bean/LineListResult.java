/*
 * One page of Line results with the counters isLastPage checks.
 */
package com.drarolia.driver.order.bean;

import java.util.List;

public class LineListResult {
    public int pageNumber;
    public int pageSize;
    public int total;
    public List<Line> elements;

    /**
     * Zero-based check: total 30 with pageSize 10 ends at index 2, and total 31 ends at index 3.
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
