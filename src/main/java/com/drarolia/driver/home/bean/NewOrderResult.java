/*
 * Holds one page of Order results; isLastPage checks whether the zero-based pageNumber is the
 * final page.
 */
package com.drarolia.driver.home.bean;

import com.drarolia.driver.base.bean.Order;

import java.util.List;

public class NewOrderResult {

    public int total;
    public int pageNumber;
    public int pageSize;
    public List<Order> elements;

    /**
     * 判断当前页(pageNumber从0开始)是否为最后一页.
     */
    public boolean isLastPage() {
        if (total <= pageSize) {
            return true;
        } else {
            // A total at or below pageSize is always the last page; otherwise total 15 with
            // pageSize 10 makes page 1 the last.
            return  (total % pageSize == 0) ? pageNumber == (total / pageSize) -1
                    : pageNumber == (total / pageSize);
        }
    }
}
