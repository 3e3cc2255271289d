/*
 * Fetches one page of a trip's unfinished orders and passes the outcome to the view. On success
 * the result, which may be null, goes to setData after the base success handling. Failures reach
 * showNetError through the handleErrorCode override, after its base handling runs. The trip id,
 * page number and page size are passed to the request unchanged.
 */
package com.drarolia.driver.order.presenter

import com.drarolia.driver.base.net.Repository
import com.drarolia.driver.base.net.bean.NetResponse
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack
import com.drarolia.driver.framework.base.SaiPresenter
import com.drarolia.driver.order.bean.OrderListResult

/**
 * Trip UnFinish Order
 */
class TripUnFinishOrderPresenter : SaiPresenter<Repository, ITripUnFinishOrderView>() {

    fun queryUnfinishedOrder(tripId: String, pageNumber: Int, pageSize: Int) {
        val callBack = object : DefaultRequestCallBack<NetResponse<OrderListResult>>(rootView, true) {
            override fun onHandleSuccess(response: String?, t: NetResponse<OrderListResult>?) {
                super.onHandleSuccess(response, t)
                rootView.setData(t?.result)
            }

            override fun handleErrorCode(code: Int, message: String?) {
                super.handleErrorCode(code, message)
                rootView.showNetError(code)
            }
        }
        subscribe(rootView, model.remote.queryUnfinishedOrderNoDate(tripId, pageNumber, pageSize), callBack)
    }
}
