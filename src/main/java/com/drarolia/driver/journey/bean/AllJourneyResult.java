/*
 * Page of trips plus the counters isLastPage uses to spot the final zero-based page.
 */
package com.drarolia.driver.journey.bean;

import com.drarolia.driver.base.bean.Trip;

import java.util.List;

public class AllJourneyResult {

    public List<Trip> elements;
    public int pageNumber;// 当前页，从0开始
    public int pageSize;// 每页显示多少条
    public int total;// 总条数

    /**
     * Total 25, pageSize 10: the last page is 2. Total 20: the last page is 1.
     */
    public boolean isLastPage() {
        if (total <= pageSize) {
            return true;
        } else if (total % pageSize == 0) {
            return pageNumber == total / pageSize - 1;
        } else {
            return pageNumber == total / pageSize;
        }
    }
}
