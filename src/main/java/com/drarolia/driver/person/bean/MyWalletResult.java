/*
 * One page of orders with paging counters, as listed by MyWalletAdapter.
 */
package com.drarolia.driver.person.bean;

import com.drarolia.driver.base.bean.Order;

import java.util.List;

public class MyWalletResult {
    public List<Order> elements;
    public int total;
    public int pageNumber;
    public int pageSize;

    /**
     * Same test as BanmaClassResult: total 30 at pageSize 10 ends at page 2, total 31 ends at page
     * 3, and any total up to pageSize is a single page.
     */
    public boolean isLastPage(){
        if (total <= pageSize)
            return true;
        if (total % pageSize == 0){
            if (pageNumber != total/pageSize - 1){
                return false;
            }
        } else {
            if (pageNumber != total/pageSize ){
                return false;
            }
        }
        return true;
    }
}
