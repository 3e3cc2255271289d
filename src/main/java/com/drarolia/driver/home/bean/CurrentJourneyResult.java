/*
 * Holds one page of Trip results with total, page number and page size; isLastPage checks whether
 * the zero-based pageNumber is the final page.
 */
package com.drarolia.driver.home.bean;

import com.drarolia.driver.base.bean.Trip;

import java.util.List;

public class CurrentJourneyResult {

    public int total;
    public int pageNumber;
    public int pageSize;
    public List<Trip> elements;

    /**
     * 判断当前页(pageNumber从0开始)是否为最后一页.
     */
    public boolean isLastPage() {
        if (total <= pageSize) {
            return true;
        } else {
            // For example, total 25 with pageSize 10 makes page 2 the last, and total 20 makes
            // page 1 the last.
            return (total % pageSize == 0) ? pageNumber == (total / pageSize) - 1
                    : pageNumber == (total / pageSize);
        }
    }
}
