/*
 * One page of TrainNumber results with the counters isLastPage checks.
 */
package com.drarolia.driver.order.bean;

import java.util.List;

public class TrainNumberResult {

    public int pageNumber;
    public int pageSize;
    public int total;
    public List<TrainNumber> elements;

    /**
     * Zero-based: total 8 with pageSize 4 ends at index 1, and total 9 ends at index 2.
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
