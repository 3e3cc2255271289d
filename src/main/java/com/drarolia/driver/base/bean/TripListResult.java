/*
 * Holds one page of trips and works out from the counts whether this page is the last one, with
 * pageNumber starting at 0.
 */
package com.drarolia.driver.base.bean;

import java.util.List;

/**
 * 班次列表数据
 */

public class TripListResult {
    public int pageSize;
    public int pageNumber;
    public int total;
    public List<Trip> elements;

    /**
     * 是否是最后一页
     */
    public boolean isLastPage() {
        boolean lastPage;
        // When all results fit in one page, that page is the last. This also covers total 0.
        if (total <= pageSize) {
            lastPage = true;
        } else {
            // Example with pageSize 10: total 20 gives pages 0 to 1, so the last is 1, and total
            // 25 gives pages 0 to 2, so the last is 2. Reaching this line with pageSize 0 throws
            // ArithmeticException.
            lastPage = total % pageSize == 0 ? pageNumber == (total / pageSize - 1) : pageNumber == (total / pageSize);
        }
        return lastPage;
    }
}
