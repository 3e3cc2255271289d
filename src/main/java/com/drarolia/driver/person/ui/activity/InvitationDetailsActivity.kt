/*
 * Shows a paged list of invitation reward records, loaded through the presenter and shown in an
 * XListView with an EmptyView over it. The extras `is_recommend_driver` and
 * `recommend_detail_from` pick which of six presenter queries initData runs. The flags
 * isRefreshing and isLoadingMore say which kind of request is pending, so that setData or
 * showNetError either replaces or appends data, or rolls back the page. Each callback re-enables
 * both pull directions through resetListView and then clears both flags. Pull-to-refresh and
 * load-more switch each other off while a request is running.
 */
package com.drarolia.driver.person.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import com.drarolia.driver.R
import com.drarolia.driver.base.mvp.BaseRxActivity
import com.drarolia.driver.base.view.EmptyView
import com.drarolia.driver.base.view.xlistview.XListView
import com.drarolia.driver.person.adapter.InvitationDetailsAdapter
import com.drarolia.driver.person.bean.InvitationResult
import com.drarolia.driver.person.presenter.IInvitationDetailsView
import com.drarolia.driver.person.presenter.InvitationDetailsPresenter
import kotlinx.android.synthetic.main.activity_invitation_details.*

class InvitationDetailsActivity : BaseRxActivity<InvitationDetailsPresenter>(), IInvitationDetailsView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {

    private val pageSize: Int = 10
    // One-based page index sent to the presenter. Refresh resets it to 1, load-more increments it,
    // and a failed load-more decrements it again.
    private var pageNumber: Int = 1
    private var isLoadingMore = false
    private var isRefreshing = false
    /**
     * 标识是否司机用户 true:司机 false:用户
     */
    private var isRecommendDriver = false
    private lateinit var mAdapter: InvitationDetailsAdapter
    private var mDataResult: InvitationResult? = null
    /**
     * 来自哪一个数值卡片 1：邀请人奖 2：注册奖励 3：成交奖励
     */
    private var from = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_details)
        isRecommendDriver = intent.getBooleanExtra("is_recommend_driver",false)
        // Any value other than 1, 2 or 3 matches no branch in initData, so no request is sent and
        // the empty view stays in its start state.
        from = intent.getIntExtra("recommend_detail_from",1)
        // Must run before initData because setData uses mAdapter, which is a lateinit field.
        initView()
        isRefreshing = true
        pageNumber = 1
        initData()
        view_empty.onStart()
    }

    /**
     * 加载数据
     */
    fun initData(){
        if (isRecommendDriver){
            when(from){
                1 ->  queryRecommendDriversDetails()
                2 -> queryRecommendDriversRegisterDetails()
                3 -> queryRecommendDriversCompleteOrderDetails()
            }
        }else{
            when(from){
                1 -> queryRecommendUsersDetails()
                2 -> queryRecommendUsersRegisterDetails()
                3 -> queryRecommendUsersCompleteOrderDetails()
            }
        }
    }

    /**
     * 查询用户数据 - 邀请人奖励
     */
    fun queryRecommendUsersDetails() {
        presenter.queryRecommendUsersDetails(pageNumber, pageSize)
    }

    fun queryRecommendUsersRegisterDetails(){
        presenter.queryRecommendUsersRegisterDetails(pageNumber,pageSize)
    }

    fun queryRecommendUsersCompleteOrderDetails(){
        presenter.queryRecommendUsersCompleteOrderDetails(pageNumber,pageSize)
    }

    /**
     * 查询司机数据 - 邀请人奖励
     */
    fun queryRecommendDriversDetails() {
        presenter.queryRecommendDriversDetails(pageNumber, pageSize)
    }

    fun queryRecommendDriversRegisterDetails(){
        presenter.queryRecommendDriversRegisterDetails(pageNumber,pageSize)
    }

    fun queryRecommendDriversCompleteOrderDetails(){
        presenter.queryRecommendDriversCompleteOrderDetails(pageNumber,pageSize)
    }

    fun initView() {
        view_empty.bindView(view_list)
        // Starts with an empty list; setData replaces or appends the rows later.
        mAdapter = InvitationDetailsAdapter(ArrayList(),this@InvitationDetailsActivity,isRecommendDriver)
        view_list.pullRefreshEnable = true
        // Load-more stays off until the first response, because resetListView turns it on.
        view_list.pullLoadEnable = false
        view_list.setXListViewListener(this)
        view_list.overScrollMode = View.OVER_SCROLL_NEVER
        view_list.setOnItemClickListener(this)
        view_list.adapter = mAdapter
    }

    override fun showNetError(code: Int) {
        resetListView()
        if (isRefreshing) {
            // The retry listener is set only for refresh errors, so onDataLoadAgain runs only
            // after a failed first page.
            view_empty.setOnDataLoadStatusListener(this)
            view_empty.onError(code)
        } else if (isLoadingMore) {
            // Rolls back the increment from onLoadMore so the same page is asked for again. For
            // example, if page 2 fails, the index goes back to 1 and the next pull asks for 2
            // again.
            pageNumber--
        }
        resetRefreshAndLoadingMoreStatus()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun setData(data: InvitationResult) {
        resetListView()
        if (data.data == null || data.data.isEmpty()) {
            if (isRefreshing) {
                // An empty result shows the empty view with no retry listener, unlike a network
                // error.
                view_empty.setOnDataLoadStatusListener(null)
                view_empty.onEmpty()
            } else if (isLoadingMore) {
                // An empty page during load-more means there is no more data, so the pull-up
                // control is turned off.
                view_list.pullLoadEnable = false
            }
            resetRefreshAndLoadingMoreStatus()
            return
        }
        mDataResult = data
        view_empty.onSuccess()
        when {
            isRefreshing -> mAdapter.setData(data.data)
            isLoadingMore -> mAdapter.addData(data.data)
        }
        // Overrides the pull-load that resetListView enabled, once the result reports its last
        // page.
        if (mDataResult?.isLastPage()!!) view_list.pullLoadEnable = false
        resetRefreshAndLoadingMoreStatus()
    }

    override fun onLoadMore() {
        isLoadingMore = true
        // Stops a refresh from starting while a page is being appended; resetListView turns it
        // back on.
        view_list.pullRefreshEnable = false
        pageNumber++
        initData()
    }

    override fun onRefresh() {
        isRefreshing = true
        view_list.pullLoadEnable = false
        pageNumber = 1
        initData()
    }

    // Called by the empty view's retry after a network error; this restarts from the first page as
    // a refresh.
    override fun onDataLoadAgain() {
        pageNumber = 1
        isRefreshing = true
        initData()
    }

    override fun onDestroy() {
        // Safe calls guard against the synthetic views being null. Clearing the listeners stops
        // the views from keeping references to this activity.
        view_list?.apply {
            setXListViewListener(null)
            onItemClickListener = null
        }
        view_empty?.apply {
            setOnDataLoadStatusListener(null)
        }
        super.onDestroy()
    }

    private fun resetListView() {
        view_list.pullRefreshEnable = true
        // Both directions are re-enabled here. setData may then turn load-more off again.
        view_list.pullLoadEnable = true
        view_list.stopRefresh()
        view_list.stopLoadMore()
    }

    private fun resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false
        isLoadingMore = false
    }

}
