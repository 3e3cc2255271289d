/*
 * Requests paged invitation details through model.remote and hands each result to the attached
 * IInvitationDetailsView. It covers six listings: recommended users or drivers, each for all
 * entries, for registrations, and for registrations that completed an order. Each method passes
 * its page number and size to the matching remote call and subscribes with a
 * DefaultRequestCallBack bound to rootView, with false as its second argument. On success the
 * page's InvitationResult goes to setData, and on error the code goes to showNetError, each after
 * the base handler has run. Callers track the page themselves, for example by stopping once
 * InvitationResult.isLastPage returns true.
 */
package com.drarolia.driver.person.presenter

import com.drarolia.driver.base.net.Repository
import com.drarolia.driver.base.net.bean.NetResponse
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack
import com.drarolia.driver.framework.base.SaiPresenter
import com.drarolia.driver.person.bean.InvitationResult

/**
 * 邀请明细的处理类
 */
class InvitationDetailsPresenter : SaiPresenter<Repository, IInvitationDetailsView>() {

    /**
     * 查询推荐用户的明细
     */
    fun queryRecommendUsersDetails(pageNumber: Int, pageSize: Int) {
        // pageNumber and pageSize go to the remote query unchanged, with no range check here.
        subscribe(rootView, model.remote.queryRecommendUsersDetails(pageNumber, pageSize),
                object : DefaultRequestCallBack<NetResponse<InvitationResult>>(rootView, false) {
                    override fun onHandleSuccess(response: String?, t: NetResponse<InvitationResult>?) {
                        // The base success handling runs first, and only then does the view
                        // receive the page.
                        super.onHandleSuccess(response, t)
                        rootView.setData(t!!.result)
                    }

                    override fun onHandleError(code: Int, message: String?) {
                        // Only the code reaches the view. The message is handled by the base
                        // callback alone.
                        super.onHandleError(code, message)
                        rootView.showNetError(code)
                    }
                })
    }

    /**
     * 查询推荐用户注册的明细
     */
    fun queryRecommendUsersRegisterDetails(pageNumber: Int, pageSize: Int) {
        // Same flow as the query above, against the users' registration listing.
        subscribe(rootView, model.remote.queryRecommendUsersRegisterDetails(pageNumber, pageSize),
                object : DefaultRequestCallBack<NetResponse<InvitationResult>>(rootView, false) {
                    override fun onHandleSuccess(response: String?, t: NetResponse<InvitationResult>?) {
                        super.onHandleSuccess(response, t)
                        rootView.setData(t!!.result)
                    }

                    override fun onHandleError(code: Int, message: String?) {
                        super.onHandleError(code, message)
                        rootView.showNetError(code)
                    }
                })
    }

    /**
     * 查询推荐用户注册并完成订单的明细
     */
    fun queryRecommendUsersCompleteOrderDetails(pageNumber: Int, pageSize: Int) {
        // Same flow again, limited to users who registered and completed an order.
        subscribe(rootView, model.remote.queryRecommendUsersCompleteOrderDetails(pageNumber, pageSize),
                object : DefaultRequestCallBack<NetResponse<InvitationResult>>(rootView, false) {
                    override fun onHandleSuccess(response: String?, t: NetResponse<InvitationResult>?) {
                        super.onHandleSuccess(response, t)
                        rootView.setData(t!!.result)
                    }

                    override fun onHandleError(code: Int, message: String?) {
                        super.onHandleError(code, message)
                        rootView.showNetError(code)
                    }
                })
    }

    /**
     * 查询推荐司机的明细
     */
    fun queryRecommendDriversDetails(pageNumber: Int, pageSize: Int) {
        // Driver listings mirror the three user queries and use the same callbacks.
        subscribe(rootView, model.remote.queryRecommendDriversDetails(pageNumber, pageSize),
                object : DefaultRequestCallBack<NetResponse<InvitationResult>>(rootView, false) {
                    override fun onHandleSuccess(response: String?, t: NetResponse<InvitationResult>?) {
                        super.onHandleSuccess(response, t)
                        rootView.setData(t!!.result)
                    }

                    override fun onHandleError(code: Int, message: String?) {
                        super.onHandleError(code, message)
                        rootView.showNetError(code)
                    }
                })
    }

    /**
     * 查询推荐司机注册的明细
     */
    fun queryRecommendDriversRegisterDetails(pageNumber: Int, pageSize: Int) {
        // Same flow, for drivers' registrations.
        subscribe(rootView, model.remote.queryRecommendDriversRegisterDetails(pageNumber, pageSize),
                object : DefaultRequestCallBack<NetResponse<InvitationResult>>(rootView, false) {
                    override fun onHandleSuccess(response: String?, t: NetResponse<InvitationResult>?) {
                        super.onHandleSuccess(response, t)
                        rootView.setData(t!!.result)
                    }

                    override fun onHandleError(code: Int, message: String?) {
                        super.onHandleError(code, message)
                        rootView.showNetError(code)
                    }
                })
    }

    /**
     * 查询推荐司机注册并完成订单的明细
     */
    fun queryRecommendDriversCompleteOrderDetails(pageNumber: Int, pageSize: Int) {
        // Same flow, for drivers who registered and completed an order.
        subscribe(rootView, model.remote.queryRecommendDriversCompleteOrderDetails(pageNumber, pageSize),
                object : DefaultRequestCallBack<NetResponse<InvitationResult>>(rootView, false) {
                    override fun onHandleSuccess(response: String?, t: NetResponse<InvitationResult>?) {
                        super.onHandleSuccess(response, t)
                        rootView.setData(t!!.result)
                    }

                    override fun onHandleError(code: Int, message: String?) {
                        super.onHandleError(code, message)
                        rootView.showNetError(code)
                    }
                })
    }

}
