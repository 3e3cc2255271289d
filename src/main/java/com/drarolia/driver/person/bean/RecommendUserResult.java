/*
 * Counts shown on the invite screen, filled by either recommendation query.
 */
package com.drarolia.driver.person.bean;

public class RecommendUserResult {
	/**
	 * 推荐用户或推荐司机的数量
	 */
	public int recommendUsersCount;
	/**
	 * 已完成注册的用户 数量
	 */
	public int completeRegisterCount;
	/**
	 * 已完成订单数量
	 */
	public int completeOrderCount;
}
