/*
 * Fetches one page of all orders and passes the outcome to the view. The callback runs the base
 * success or error handling first. It then hands the result, which may be null, to setData, or
 * hands the error code to showNetError.
 */
package com.drarolia.driver.order.presenter

import com.drarolia.driver.base.net.Repository
import com.drarolia.driver.base.net.bean.NetResponse
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack
import com.drarolia.driver.framework.base.SaiPresenter
import com.drarolia.driver.order.bean.OrderListResult

/**
 *  All order list
 */
class AllOrderListPresenter : SaiPresenter<Repository, IAllOrderListView>() {

    fun queryOrder(pageNum: Int?, pageSize: Int?) {
        val callBack = object : DefaultRequestCallBack<NetResponse<OrderListResult>>(rootView, true) {
            override fun onHandleSuccess(response: String?, t: NetResponse<OrderListResult>?) {
                super.onHandleSuccess(response, t)
                rootView.setData(t?.result)
            }

            override fun onHandleError(code: Int, message: String?) {
                super.onHandleError(code, message)
                rootView.showNetError(code)
            }
        }
        // Both arguments must be non-null, because the !! throws before any request is built. The
        // request and callback go to the base class's subscribe.
        subscribe(rootView, model.remote.queryOrder(pageNum!!, pageSize!!), callBack)
    }
}
