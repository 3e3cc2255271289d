/*
 * Holds one page of a paged message response and tells whether it is the final page.
 */
package com.drarolia.driver.message.bean;

import java.util.List;

public class MessageResult {

    public int total;
    public int pageNumber;
    public int pageSize;
    public List<SingleMessage> elements;

    /**
     * pageNumber is zero-based: total 45 and pageSize 20 give last index 45/20 = 2, total 40 gives
     * 40/20 - 1 = 1, and a total at or below pageSize is always last.
     */
    public boolean isLastPage() {
        if (total <= pageSize){
            return true;
        }else {
           if (total % pageSize == 0 ){
               if (pageNumber != (total / pageSize) - 1){
                   return false;
               }else{
                   return true;
               }

           }else{
               if (pageNumber != total / pageSize){
                   return false;
               }else{
                   return true;
               }
           }
        }
    }

}
