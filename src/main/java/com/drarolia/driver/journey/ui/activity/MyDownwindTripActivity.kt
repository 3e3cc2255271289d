/*
 * Shows the driver's unfinished trips in a paged, pull-to-refresh list whose data comes from the
 * presenter. Create, refresh, restart and retry all reset pageNumber to 0 and set isRefreshing,
 * while load-more advances the page and sets isLoadingMore. The presenter answers through setData
 * or showNetError, which read those flags to choose between replacing and appending rows, then
 * clear them. Cancelling a trip stores the row position, asks for confirmation and calls the
 * presenter; onCancelSuccess then patches that row's status.
 */
package com.drarolia.driver.journey.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import com.drarolia.driver.R
import com.drarolia.driver.base.bean.Trip
import com.drarolia.driver.base.bean.TripListResult
import com.drarolia.driver.base.mvp.BaseRxActivity
import com.drarolia.driver.base.utils.SharePreferenceUtil
import com.drarolia.driver.base.utils.ToastUtil
import com.drarolia.driver.base.view.CustomTitleView
import com.drarolia.driver.base.view.EmptyView
import com.drarolia.driver.base.view.bubbledialog.BubbleDialog
import com.drarolia.driver.base.view.bubbledialog.BubbleLayout
import com.drarolia.driver.base.view.bubbledialog.Util
import com.drarolia.driver.base.view.dialog.TwoBtnDialog
import com.drarolia.driver.base.view.xlistview.XListView
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil
import com.drarolia.driver.journey.adapter.MyDownwindTripAdapter
import com.drarolia.driver.journey.presenter.IMyDownwindTripView
import com.drarolia.driver.journey.presenter.MyDownwindTripPresenter
import kotlinx.android.synthetic.main.activity_my_downwind_trip.*

class MyDownwindTripActivity : BaseRxActivity<MyDownwindTripPresenter>(), IMyDownwindTripView,
        XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener,
        MyDownwindTripAdapter.OnCancelListener {

    // Created in initView with an empty list; every row shown in view_list comes from this
    // adapter.
    private var mAdapter: MyDownwindTripAdapter? = null
    // Holds the last non-empty page received; only its isLastPage flag is read.
    private var mDataResult: TripListResult? = null
    // isRefreshing and isLoadingMore tell each response which request it answers. If both are set,
    // the refresh branch wins because it is checked first, and both are cleared after every
    // response.
    private var isRefreshing: Boolean = false
    private var isLoadingMore: Boolean = false
    // Zero-based page index: refresh resets it to 0, load-more increments it, and a failed
    // load-more steps it back.
    private var pageNumber: Int = 0
    private val pageSize = 10
    // Row index of the last cancel request, read later by onCancelSuccess.
    private var selectPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_downwind_trip)
        initView()
        title_view.setRightText(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The key is built per driver id and defaults to -1, so only a stored status of
                // exactly 0 replaces the menu with a toast.
                if (SharePreferenceUtil.getInteger(context, "driverId_" + SecurePolicyStoreUtil.getDriverId(context), "driver_audit_status", -1) == 0) {
                    ToastUtil.toast(context, "资料审核中，请耐心等待")
                } else {
                    showMenu(title_view.rightTextView)
                }
            }

        }, "操作")
        // The first load is treated as a refresh, so setData replaces the adapter contents and an
        // empty result shows the empty state.
        isRefreshing = true
        pageNumber = 0
        queryDriverTrip()
        view_empty.onStart()
    }

    fun initView() {
        view_empty.bindView(view_list)
        view_empty.setNoDataImageViewResId(R.drawable.ic_quexing)
        view_empty.setNoDataTxtResId(R.string.loading_no_trip)
        mAdapter = MyDownwindTripAdapter(ArrayList(), this)
        mAdapter?.setOnCancelListener(this)
        view_list.setPullRefreshEnable(true)
        // Load-more stays off until a response arrives; resetListView turns it on again.
        view_list.setPullLoadEnable(false)
        view_list.setXListViewListener(this)
        view_list.setOverScrollMode(View.OVER_SCROLL_NEVER)
        view_list.setOnItemClickListener(this)
        view_list.setAdapter(mAdapter)
    }
    //加载订单信息
    fun queryDriverTrip() {
        presenter.queryDriverUnfinishedTrip(pageNumber, pageSize, 0, 0)
    }

    fun showMenu(view: View) {
        val bubbleLayout = BubbleLayout(this@MyDownwindTripActivity)
        bubbleLayout.setBubbleColor(Color.BLACK)
        bubbleLayout.setShadowColor(Color.BLACK)
        bubbleLayout.setLookLength(Util.dpToPx(this@MyDownwindTripActivity, 18f))
        bubbleLayout.setLookWidth(Util.dpToPx(this@MyDownwindTripActivity, 24f))
        bubbleLayout.setBubbleRadius(Util.dpToPx(this@MyDownwindTripActivity, 3f))
        var dialogView: View = LayoutInflater.from(this@MyDownwindTripActivity).inflate(R.layout.dailog_trip_next, null)

        val dialog = BubbleDialog(this)
                .setBubbleContentView(dialogView)
                .setClickedView(view)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(bubbleLayout)
        // The dialog is shown before its row listeners are attached, and each listener dismisses
        // it after starting its screen.
        dialog.show()
        val addLayout = dialogView.findViewById<LinearLayout>(R.id.add_layout)
        addLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@MyDownwindTripActivity, EditDownwindJourneyActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
            }
        })
        val allLayout = dialogView.findViewById<LinearLayout>(R.id.all_layout)
        allLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@MyDownwindTripActivity, DownwindAllTripActivity::class.java)
                startActivity(intent)
                dialog.dismiss()
            }
        })

    }

    override fun showNetError(code: Int) {
        // Both pull directions are re-enabled and the indicators stopped before the outcome is
        // handled.
        resetListView()
        if (isRefreshing) {
            // A retry listener is attached only when a refresh fails; onDataLoadAgain then reloads
            // page 0.
            view_empty.setOnDataLoadStatusListener(this)
            view_empty.onError(code)
        } else if (isLoadingMore) {
            // The page is rolled back so the next load-more asks for the same page; for example, a
            // failure on page 2 returns to 1, and the next pull requests 2 again.
            pageNumber--
        }
        resetRefreshAndLoadingMoreStatus()
    }

    override fun setData(data: TripListResult?) {
        resetListView()

        // A null or empty element list on refresh shows the empty state with no retry; on
        // load-more it just stops further paging.
        if (data?.elements == null || data.elements.size == 0) {
            //空数据
            if (isRefreshing) {
                view_empty.setOnDataLoadStatusListener(null)
                view_empty.onEmpty()
            } else if (isLoadingMore) {
                //加载更多的时候返回空数据
                view_list.setPullLoadEnable(false)
            }
            resetRefreshAndLoadingMoreStatus()
        } else {
            this.mDataResult = data
            view_empty.onSuccess()
            if (isRefreshing) {
                // A refresh replaces the rows, while load-more appends to them.
                mAdapter?.setData(data.elements)
            } else if (isLoadingMore) {
                mAdapter?.addData(data.elements)
            }
            // Load-more stays enabled from resetListView unless the server marks this page as the
            // last one.
            if (mDataResult!!.isLastPage) {
                view_list.setPullLoadEnable(false)
            }
            resetRefreshAndLoadingMoreStatus()
        }
    }

    override fun onCancelSuccess(trip: Trip) {
        // Updates the row at the stored position with the returned status rather than looking the
        // trip up by id.
        mAdapter!!.getItem(selectPosition).tripStatus = trip.tripStatus
        mAdapter!!.notifyDataSetChanged()
    }

    override fun onCancelFailure(code: Int) {
        ToastUtil.toast(context, "取消失败，请稍后再试")
    }

    override fun onLoadMore() {
        isLoadingMore = true
        // Refresh is blocked while a page is loading; the next response re-enables it.
        view_list.setPullRefreshEnable(false)
        pageNumber++
        queryDriverTrip()
    }

    override fun onRefresh() {
        isRefreshing = true
        // Load-more is blocked during a refresh so the two requests don't overlap.
        view_list.setPullLoadEnable(false)
        pageNumber = 0
        queryDriverTrip()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position 0 is the list's pull-to-refresh header
        if (position == 0) {
            return
        }
        // Adapter index is the list position minus the header; for example, list position 3 maps
        // to adapter item 2.
        val p = position - 1
        val intent = Intent(context, HistoryDownwindJourneyDetailActivity::class.java)
        intent.putExtra("journeyInfo", mAdapter!!.getItem(p))
        startActivity(intent)
    }

    // Called from the empty view's error state after a failed refresh.
    override fun onDataLoadAgain() {
        pageNumber = 0
        isRefreshing = true
        queryDriverTrip()
    }


    // Reloads page 0 whenever the user returns, such as after adding a trip from the menu.
    override fun onRestart() {
        super.onRestart()
        isRefreshing = true
        view_list.setPullLoadEnable(false)
        pageNumber = 0
        queryDriverTrip()
    }

    override fun onDestroy() {
        // Listeners are detached so the list and empty view no longer call back into this activity
        // after it is destroyed.
        if (view_list != null) {
            view_list.setXListViewListener(null)
            view_list.setOnItemClickListener(null)
        }

        if (view_empty != null) {
            view_empty.setOnDataLoadStatusListener(null)
        }
        super.onDestroy()
    }


    // Runs first in every response handler, before the flags decide what to do next.
    private fun resetListView() {
        view_list.setPullRefreshEnable(true)
        view_list.setPullLoadEnable(true)
        view_list.stopRefresh()
        view_list.stopLoadMore()
    }

    private fun resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false
        isLoadingMore = false
    }

    // position is an adapter index; the confirm handler reads the row at that index when it is
    // clicked.
    override fun onCancel(position: Int) {
        selectPosition = position
        TwoBtnDialog(context)
                .setContent("确认取消此顺风车行程？")
                .setConfirmListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        presenter.cancelTrip(mAdapter!!.getItem(position).lineId,
                                mAdapter!!.getItem(position).orderAssignmentId,
                                mAdapter!!.getItem(position).tripId, null)
                    }
                })
                .show()
    }

}
