/*
 * Callbacks the all-orders presenter uses to deliver a page of orders or a network error code.
 */
package com.drarolia.driver.order.presenter

import com.drarolia.driver.framework.mvp.MvpView
import com.drarolia.driver.order.bean.OrderListResult

/**
 * All Order List
 *
 */
interface IAllOrderListView : MvpView {
    fun setData(data: OrderListResult?)
    fun showNetError(code: Int)
}
