/*
 * Shows all orders in a paged pull-to-refresh list and opens an order's detail screen on tap. A
 * refresh requests page 0; this covers the first load, a pull-down and a retry from the error
 * view. Pull-up requests the next page, and the presenter answers through setData or showNetError.
 * The flags isRefreshing and isLoadingMore record which kind of request is pending, so the answer
 * is applied as replace, append, empty state or error state. Both flags are cleared after every
 * answer.
 */
package com.drarolia.driver.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import com.drarolia.driver.R
import com.drarolia.driver.base.bean.Order
import com.drarolia.driver.base.mvp.BaseRxActivity
import com.drarolia.driver.base.view.CustomTitleView
import com.drarolia.driver.base.view.EmptyView
import com.drarolia.driver.base.view.xlistview.XListView
import com.drarolia.driver.order.adapter.AllOrderListAdapter
import com.drarolia.driver.order.bean.OrderListResult
import com.drarolia.driver.order.presenter.AllOrderListPresenter
import com.drarolia.driver.order.presenter.IAllOrderListView

import java.io.Serializable

/**
 * Order List Activity
 *
 */
class AllOrderListActivity : BaseRxActivity<AllOrderListPresenter>(), IAllOrderListView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {
    private lateinit var mAdapter: AllOrderListAdapter
    private val pageSize = 10
    private var isRefreshing = false//是否为刷新（第一次进行列表初始化也为刷新）
    /**
     * Load-more increments this before asking, and a failed load-more decrements it so a retry
     * asks for the same page. For example, 2 becomes 3 on pull-up, then goes back to 2 on error.
     */
    private var pageNumber = 0//页数
    private var isLoadingMore = false//是否加载更多
    /**
     * Set only from a non-empty page; until then, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDataResult: OrderListResult//保存的列表数据进行分页获取更多

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_order_list)
        val mTitleView = findViewById<CustomTitleView>(R.id.view_title)
        mTitleView.setTitle("全部订单")
        initView()
        // The first load counts as a refresh, so an empty or failed answer shows the full-screen
        // empty or error state.
        isRefreshing = true
        pageNumber = 0
        queryOrder(pageNumber)
        findViewById<EmptyView>(R.id.view_empty).onStart()
    }

    fun initView() {
        findViewById<EmptyView>(R.id.view_empty).bindView(findViewById(R.id.view_list))
        findViewById<EmptyView>(R.id.view_empty).setNoDataImageViewResId(R.drawable.ic_empty_img)
        findViewById<EmptyView>(R.id.view_empty).setNoDataTxtResId(R.string.loading_no_order)
        val mDataList = mutableListOf<Order>()
        mAdapter = AllOrderListAdapter(mDataList, this)
        val mOffListView = findViewById<XListView>(R.id.view_list)
        mOffListView.setPullRefreshEnable(true)
        // Load-more stays off until the first answer, when resetListView turns it on.
        mOffListView.setPullLoadEnable(false)
        mOffListView.setXListViewListener(this)
        mOffListView.overScrollMode = View.OVER_SCROLL_NEVER//取消滑动时的阴影
        mOffListView.onItemClickListener = this
        mOffListView.setAdapter(mAdapter)
    }

    /**
     * 查询订单列表
     */
    private fun queryOrder(pageNum: Int) {
        presenter.queryOrder(pageNum, pageSize)
    }

    /**
     * A failed refresh shows the error state with this activity as retry listener, which leads to
     * onDataLoadAgain. A failed load-more only undoes the page increment and keeps the rows
     * already shown.
     */
    override fun showNetError(code: Int) {
        resetListView()
        if (isRefreshing) {
            findViewById<EmptyView>(R.id.view_empty).setOnDataLoadStatusListener(this)
            findViewById<EmptyView>(R.id.view_empty).onError(code)
        } else if (isLoadingMore) {
            pageNumber--
        }
        resetRefreshAndLoadingMoreStatus()
    }

    /**
     * A null result or empty element list shows the empty state, with no retry listener, on
     * refresh; on load-more it only disables further load-more. Otherwise the page replaces the
     * adapter contents on refresh or is appended on load-more. Load-more is then disabled if the
     * result reports the last page.
     */
    override fun setData(data: OrderListResult?) {
        resetListView()
        if (data == null || data.elements.isNullOrEmpty()) {
            if (isRefreshing) {
                findViewById<EmptyView>(R.id.view_empty).setOnDataLoadStatusListener(null)
                findViewById<EmptyView>(R.id.view_empty).onEmpty()
            } else if (isLoadingMore) {
                findViewById<XListView>(R.id.view_list).setPullLoadEnable(false)
            }
        } else {
            mDataResult = data
            findViewById<EmptyView>(R.id.view_empty).onSuccess()
            if (isRefreshing) {
                mAdapter.setData(data.elements)
            } else if (isLoadingMore) {
                mAdapter.addData(data.elements)
            }
            if (mDataResult.isLastPage) {
                findViewById<XListView>(R.id.view_list).setPullLoadEnable(false)
            }
        }
        resetRefreshAndLoadingMoreStatus()
    }

    override fun onLoadMore() {
        isLoadingMore = true
        mDataResult// fails fast if no page has been loaded yet
        // Refresh stays disabled until this page answers, when resetListView re-enables it.
        findViewById<XListView>(R.id.view_list).setPullRefreshEnable(false)
        // The prefix increment means that with page 0 shown, this requests page 1.
        queryOrder(++pageNumber)
    }

    override fun onRefresh() {
        isRefreshing = true
        // Load-more is off during a refresh, and page 0 replaces the adapter contents when it
        // arrives.
        findViewById<XListView>(R.id.view_list).setPullLoadEnable(false)
        pageNumber = 0
        queryOrder(pageNumber)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is not an order row. List position n maps to adapter item n - 1, so the first
        // order, at position 1, is item 0.
        if (position == 0) return
        Intent(context, OrderDetailActivity::class.java).apply {
            // The adapter item must be Serializable, or the cast throws.
            putExtra("orderInfo", mAdapter.getItem(position - 1) as Serializable)
            context.startActivity(this)
        }
    }

    /**
     * Retry from the error state set in showNetError; it reloads page 0 as a refresh.
     */
    override fun onDataLoadAgain() {
        pageNumber = 0
        isRefreshing = true
        queryOrder(pageNumber)
    }


    override fun onDestroy() {
        // Listeners are cleared before the base teardown, so the list and empty view no longer
        // call back into this activity.
        findViewById<XListView>(R.id.view_list)?.apply {
            setXListViewListener(null)
            onItemClickListener = null
        }
        findViewById<EmptyView>(R.id.view_empty)?.apply {
            setOnDataLoadStatusListener(null)
        }
        super.onDestroy()
    }

    /**
     * 重置ListView动作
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
     */
    private fun resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false
        isLoadingMore = false
    }
}
