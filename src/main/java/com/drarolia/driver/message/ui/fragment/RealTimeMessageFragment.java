/*
 * Shows a paged list of real-time messages in an XListView, with an EmptyView covering the
 * loading, empty and error states, and opens a detail screen for a tapped message. Pull-to-refresh
 * and load-more set a mode flag and move pageNumber. The IMessageView callbacks setData and
 * showNetError then replace or append rows, or roll the page back, according to that flag, and
 * clear both flags. Every response first runs resetListView, so gestures end and are re-enabled
 * before the result decides whether load-more stays on.
 */
package com.drarolia.driver.message.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxFragment;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.message.adapter.MessageAdapter;
import com.drarolia.driver.message.bean.MessageResult;
import com.drarolia.driver.message.presenter.IMessageView;
import com.drarolia.driver.message.presenter.RealTimeMessagePresenter;
import com.drarolia.driver.message.ui.activity.MessageDetailActivity;

public class RealTimeMessageFragment extends BaseRxFragment<RealTimeMessagePresenter> implements IMessageView,
        XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {

    /**
     * Assigned by RealTimeMessageFragment_ViewBinding and set back to null by its unbind.
     */
    XListView mListView;
    EmptyView mViewEmpty;

    private MessageAdapter mAdapter;
    /**
     * Last result that had elements; while it is null, onLoadMore does not page.
     */
    private MessageResult mDataResult;
    /**
     * Zero-based page index: reset to 0 by refresh and retry, raised by load-more and lowered
     * again when that load fails, e.g. 0 to 1 and back to 0.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * The request in flight decides whether a response replaces or appends rows; both flags are
     * cleared after every response.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;


    public static RealTimeMessageFragment newInstance() {
        return new RealTimeMessageFragment();
    }

    @Override
    public int inflateId() {
        return R.layout.fragment_real_time_message;
    }


    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Entering refresh mode before onStart makes the first response replace the rows and, if
        // it fails, show the error state with retry.
        isRefreshing = true;
        pageNumber = 0;
        mViewEmpty.onStart();
    }

    private void initView() {
        mViewEmpty.bindView(mListView);

        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mAdapter = new MessageAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // Without a loaded page there is nothing to continue from, so the gesture is ended and
        // both flags cleared.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        mListView.setPullRefreshEnable(false);
        pageNumber++;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position==0){
            //头部view的点击事件什么的都不用写
            return;
        }
        // Position 0 is the list header, so the adapter index is one less: tapping position 3
        // opens item 2.
        position -=1;
        Intent intent = new Intent(getContext(), MessageDetailActivity.class);
        intent.putExtra("messageTitle", mAdapter.getItem(position).title);
        intent.putExtra("messageContent", mAdapter.getItem(position).content);
        getContext().startActivity(intent);
    }

    @Override
    public void showNetError(int errorCode) {
        resetListView();
        if (isRefreshing) {
            // Only a failed refresh registers the retry listener, so only then can the error view
            // call onDataLoadAgain.
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            // Undoes the increment from onLoadMore so the next attempt asks for the same page.
            pageNumber--;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(MessageResult messageResult) {
        resetListView();
        //设置界面
        if (messageResult == null || messageResult.elements == null || messageResult.elements.size() <= 0) {
            if (isRefreshing) {
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                // An empty further page means there are no more pages, so load-more is turned off
                // again after resetListView enabled it.
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        mDataResult = messageResult;
        mViewEmpty.onSuccess();

        if (isRefreshing) {
            mAdapter.setData(messageResult.elements);
        } else if (isLoadingMore) {
            mAdapter.addData(messageResult.elements);
        }

        // When this is false, load-more stays enabled from resetListView.
        if (messageResult.isLastPage()) {
            mListView.setPullLoadEnable(false);
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void onDataLoadAgain() {
        // Retry from the error view restarts at page 0 in refresh mode.
        pageNumber = 0;
        isRefreshing = true;
        mViewEmpty.onStart();
    }

    private void resetListView() {
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    @Override
    public void onDestroy() {
        // The views may already be cleared by unbind; dropping the listeners stops the list and
        // empty view from calling back into this fragment.
        if (mListView != null) {
            mListView.setXListViewListener(null);
            mListView.setOnItemClickListener(null);
        }
        if (mViewEmpty != null) {
            mViewEmpty.setOnDataLoadStatusListener(null);
        }
        super.onDestroy();
    }
}
