package com.drarolia.driver.common.route;

/**
 * RouteLabel
 */
public class RouteLabel {

    /**
     * 首页
     */
    public static final String HOMEPAGE = "homePage";

    /**
     * 当前行程
     */
    public static final String CURRENT_JOURNEY_PAGE = "currentJourneyPage";

    /**
     * 新订单
     */
    public static final String NEW_ORDER_PAGE = "newOrderPage";

    /**
     * 个人中心
     */
    public static final String PERSON_PAGE = "personPage";


    /**
     * 消息
     */
    public static final String MESSAGENEWS = "messageNews";

    /**
     * 消息详情
     */
    public static final String MESSAGENEWSDETAIL = "messageNews/detail";
}
