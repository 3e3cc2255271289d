/*
 * String constants grouped by screen: names and an index key for the main page's tabs, and a
 * function name for the web page.
 */
package com.drarolia.driver.common.route;

public class IntentFunction {

    public interface Main {
        /**
         * 主页
         */
        String HOME = "home";
        /**
         * 当前行程
         */
        String CURRENT_ORDER = "current_order";
        /**
         * 新订单
         */
        String NEW_ORDER = "new_order";
        /**
         * 个人中心
         */
        String PERSON = "person";
        /**
         * 首页位置
         */
        String INDEX = "index";
    }

    public interface WebView {
        /**
         * 分享
         */
        String share = "share";
    }

}
