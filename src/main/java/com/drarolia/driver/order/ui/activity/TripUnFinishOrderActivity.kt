/*
 * Lists the unfinished orders of the trip named by the tripId extra in a paged pull-to-refresh
 * list. It routes each order to the screen matching its status. Paging uses the same refresh and
 * load-more flags and page counter as the all-orders list, with answers arriving through setData
 * or showNetError. A row tap and the adapter's next-step button both turn the order status into a
 * label via OrderStatusUtil, and next() picks the target activity from that label. The list
 * reloads from page 0 whenever the activity restarts.
 */
package com.drarolia.driver.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import com.drarolia.driver.R
import com.drarolia.driver.base.mvp.BaseRxActivity
import com.drarolia.driver.base.speech.SpeechManager
import com.drarolia.driver.base.utils.OrderStatusUtil
import com.drarolia.driver.base.utils.ToastUtil
import com.drarolia.driver.base.view.EmptyView
import com.drarolia.driver.base.view.xlistview.XListView
import com.drarolia.driver.driving.ui.activity.DrivingActivity
import com.drarolia.driver.home.adapter.UnfinishedOrderAdapter
import com.drarolia.driver.order.bean.OrderListResult
import com.drarolia.driver.order.presenter.ITripUnFinishOrderView
import com.drarolia.driver.order.presenter.TripUnFinishOrderPresenter

import java.io.Serializable

/**
 * Trip UnFinish Order Activity
 *
 */
class TripUnFinishOrderActivity : BaseRxActivity<TripUnFinishOrderPresenter>(), ITripUnFinishOrderView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {
    private lateinit var mAdapter: UnfinishedOrderAdapter
    private val pageSize = 10
    private var isRefreshing = false//是否为刷新（第一次进行列表初始化也为刷新）
    private var pageNumber = 0//页数
    private var isLoadingMore = false//是否加载更多
    private var tripId = ""
    /**
     * Null until the first non-empty page arrives; onLoadMore checks it to refuse paging before
     * then.
     */
    var mDataResult: OrderListResult? = null//保存的列表数据进行分页获取更多

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_unfinish_order)
        // The trip id is read once and sent unchanged with every page request.
        tripId = intent.getStringExtra("tripId")
        initView()
        isRefreshing = true
        pageNumber = 0
        queryUnfinishedOrder()
        findViewById<EmptyView>(R.id.view_empty).onStart()
    }

    fun initView() {
        findViewById<EmptyView>(R.id.view_empty).bindView(findViewById(R.id.view_list))
        findViewById<EmptyView>(R.id.view_empty).setNoDataImageViewResId(R.drawable.ic_empty_img)
        findViewById<EmptyView>(R.id.view_empty).setNoDataTxtResId(R.string.loading_no_order)
        mAdapter = UnfinishedOrderAdapter(this)
        val mOffListView = findViewById<XListView>(R.id.view_list)
        mOffListView.setPullRefreshEnable(true)
        mOffListView.setPullLoadEnable(false)
        mOffListView.setXListViewListener(this)
        mOffListView.overScrollMode = View.OVER_SCROLL_NEVER//取消滑动时的阴影
        mOffListView.onItemClickListener = this
        mOffListView.setAdapter(mAdapter)

        // In this handler, position is already an adapter index, unlike in onItemClick. A prepaid
        // order proceeds only when its status is at least 8388608; below that, the driver gets a
        // toast and spoken message to wait for the user's payment. Orders that are not prepaid
        // always proceed.
        mAdapter.setOnNextListener(object : UnfinishedOrderAdapter.OnNextListener {
            override fun onNext(position: Int, tag: String) {
                if (mAdapter.getItem(position).prePay) {
                    if (mAdapter.getItem(position).status >= 8388608L) {
                        // The second entry of the status text array is the label that next()
                        // switches on.
                        next(OrderStatusUtil.orderStatusBtText(mAdapter.getItem(position).status)[1], position)
                    } else {
                        ToastUtil.toast(context, "等待用户付款...")
                        SpeechManager.getInstance(context).speak("等待用户付款")
                    }
                } else {
                    next(OrderStatusUtil.orderStatusBtText(mAdapter.getItem(position).status)[1], position)
                }


            }

        })
    }

    /**
     * 查询订单列表
     */
    fun queryUnfinishedOrder() {
        presenter.queryUnfinishedOrder(tripId, pageNumber, pageSize)
    }

    /**
     * A failed refresh shows the error state with this activity as retry listener. A failed
     * load-more undoes the page increment, for example 2 back to 1, so the next pull-up asks for
     * page 2 again.
     */
    override fun showNetError(code: Int) {
        resetListView()
        if (isRefreshing) {
            findViewById<EmptyView>(R.id.view_empty).setOnDataLoadStatusListener(this)
            findViewById<EmptyView>(R.id.view_empty).onError(code)
        }
        if (isLoadingMore) {
            pageNumber--
        }
        resetRefreshAndLoadingMoreStatus()
    }

    /**
     * Non-empty pages replace the adapter contents on refresh or are appended on load-more. There
     * is no last-page check here, so load-more stays enabled until a page comes back null or
     * empty, which disables it. An empty answer on refresh shows the empty state with no retry
     * listener.
     */
    override fun setData(data: OrderListResult?) {
        resetListView()
        // If data is null, the first operand is false and the !! is never reached.
        if (data?.elements != null && data?.elements?.isNotEmpty()!!) {
            mDataResult = data
            findViewById<EmptyView>(R.id.view_empty).onSuccess()
            if (isRefreshing) {
                mAdapter.setData(data?.elements!!)
            } else if (isLoadingMore) {
                mAdapter.addData(data?.elements!!)
            }
            resetRefreshAndLoadingMoreStatus()
        } else {
            if (isRefreshing) {
                findViewById<EmptyView>(R.id.view_empty).setOnDataLoadStatusListener(null)
                findViewById<EmptyView>(R.id.view_empty).onEmpty()
            } else if (isLoadingMore) {
                findViewById<XListView>(R.id.view_list).setPullLoadEnable(false)
            }
            resetRefreshAndLoadingMoreStatus()
        }
    }

    override fun onLoadMore() {
        isLoadingMore = true
        // With no page loaded there is nothing to extend. The footer is stopped, both flags are
        // cleared and no request is sent.
        if (mDataResult == null) {
            resetListView()
            resetRefreshAndLoadingMoreStatus()
            return
        }
        // Refresh stays disabled until this page answers, when resetListView re-enables it.
        findViewById<XListView>(R.id.view_list).setPullRefreshEnable(false)
        // With page 0 shown, this requests page 1.
        pageNumber++
        queryUnfinishedOrder()
    }

    override fun onRefresh() {
        isRefreshing = true
        // Load-more is off during a refresh, and page 0 replaces the adapter contents when it
        // arrives.
        findViewById<XListView>(R.id.view_list).setPullLoadEnable(false)
        pageNumber = 0
        queryUnfinishedOrder()
    }


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is not an order row. List position n maps to adapter item n - 1 before
        // routing through next().
        if (position == 0) return
        next(OrderStatusUtil.orderStatusBtText(mAdapter.getItem(position - 1).status)[1], position - 1)
    }


    /**
     * 进入下一步
     */
    private fun next(tag: String, position: Int) {
        // Labels come from OrderStatusUtil.orderStatusBtText, and any other label starts nothing.
        // Each target receives the order as the orderInfo extra, so the item must be Serializable
        // or the cast throws.
        when (tag) {
            //行程中
            "去送达", "联系乘客" -> {
                Intent(context, DrivingActivity::class.java).apply {
                    putExtra("orderInfo", mAdapter.getItem(position) as Serializable)
                    startActivity(this)
                }
            }
            //行程完毕
            "去确认" -> {
                Intent(context, OrderCompleteActivity::class.java).apply {
                    putExtra("orderInfo", mAdapter.getItem(position) as Serializable)
                    startActivity(this)
                }
            }
            //查看订单
            "查看订单" -> {
                Intent(context, OrderDetailActivity::class.java).apply {
                    putExtra("orderInfo", mAdapter.getItem(position) as Serializable)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * 重置ListView动作
     *
     */
    private fun resetListView() {
        // Runs before every answer is handled: both gestures are re-enabled and both indicators
        // stopped. setData may then turn load-more off again.
        findViewById<XListView>(R.id.view_list).setPullRefreshEnable(true)
        findViewById<XListView>(R.id.view_list).setPullLoadEnable(true)
        findViewById<XListView>(R.id.view_list).stopRefresh()
        findViewById<XListView>(R.id.view_list).stopLoadMore()
    }

    /**
     * 重置下拉刷新和加载更多
     *
     */
    private fun resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false
        isLoadingMore = false
    }


    /**
     * Retry from the error state. It reloads page 0 as a refresh and calls onStart on the empty
     * view, as the first load does.
     */
    override fun onDataLoadAgain() {
        pageNumber = 0
        isRefreshing = true
        queryUnfinishedOrder()
        findViewById<EmptyView>(R.id.view_empty).onStart()
    }


    /**
     * Each return to this screen, for example from an activity started by next(), reloads page 0
     * as a refresh, so the rows are replaced. Load-more stays off until the answer arrives.
     */
    override fun onRestart() {
        super.onRestart()
        isRefreshing = true
        findViewById<XListView>(R.id.view_list).setPullLoadEnable(false)
        pageNumber = 0
        queryUnfinishedOrder()

    }
}
