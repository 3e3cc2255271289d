/*
 * Page of trips with counters. isLastPage treats pageNumber as zero-based, though its comment does
 * not say so.
 */
package com.drarolia.driver.journey.bean;

import com.drarolia.driver.base.bean.Trip;

import java.util.List;

public class TripListResult {

    public List<Trip> elements;
    public int pageNumber;// 当前页
    public int pageSize;// 每页显示多少条
    public int total;// 总条数

    /**
     * Total 30, pageSize 10: 30 % 10 is 0, so page 2 is the last.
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
