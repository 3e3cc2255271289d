/*
 * Custom intent-filter action strings. RouteTable scans for activities that declare ACCESS (no
 * login needed) or ACCESS_AUTH (login required), while MAIN and WEB address the home and web
 * screens.
 */
package com.drarolia.driver.common.route;

public class IntentAction {

    /**
     * 服务
     */
    public static final String INTENT_ACTION_ACCESS = "bm.intent.action.access";

    /**
     * 需要登录
     */
    public static final String INTENT_ACTION_ACCESS_AUTH = "bm.intent.action.access.auth";

    /**
     * Web
     */
    public static final String INTENT_ACTION_WEB = "bm.intent.action.web";

    /**
     * 登录
     */
    public static final String INTENT_ACTION_LOGIN = "bm.intent.action.login";

    /**
     * 主页
     */
    public static final String INTENT_ACTION_MAIN = "bm.intent.action.main";

}
