/*
 * Shows a paged system-message list with pull-to-refresh, loaded through BanmaClassPresenter, and
 * opens a tapped item in WebViewActivity or MessageDetailActivity. Two flags, isRefreshing and
 * isLoadingMore, record which request is in flight. setData and showNetError read these flags to
 * choose between replacing rows, appending rows or showing the empty and error views, then clear
 * them. pageNumber starts at 0, advances on each load-more and steps back when that request fails.
 */
package com.drarolia.driver.message.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.person.adapter.BanmaClassAdapter;
import com.drarolia.driver.person.bean.BanmaClassResult;
import com.drarolia.driver.person.presenter.BanmaClassPresenter;
import com.drarolia.driver.person.presenter.IBanmaClassView;
import com.drarolia.driver.webview.WebViewActivity;

public class SystemMessageActivity extends BaseRxActivity<BanmaClassPresenter> implements IBanmaClassView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {


    /**
     * 页码
     */
    private int pageNumber = 0;
    /**
     * 每页条数
     */
    private int pageSize = 20;

    private BanmaClassAdapter mAdapter;
    EmptyView mViewEmpty;

    XListView mListView;

    /**
     * 请求返回数据对象
     */
    private BanmaClassResult mDataResult;

    /**
     * 是否刷新中
     */
    private boolean isRefreshing = false;
    /**
     * 是否加载更多中
     */
    private boolean isLoadingMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banma_class);
        setContentView(R.layout.activity_system_message);
        initView();
        // The flag is set before the request so that setData treats the first page as a refresh.
        isRefreshing = true;
        pageNumber = 0;
        getPresenter().getBanmaClass(pageNumber, pageSize, 2);
        mViewEmpty.onStart();
    }


    private void initView() {
        mViewEmpty.bindView(mListView);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until the first response arrives, when resetListView turns it on.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new BanmaClassAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

    }


    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Load-more is disabled during a refresh, and onLoadMore likewise disables refresh, so
        // only one kind of request runs at a time.
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().getBanmaClass(pageNumber, pageSize, 2);
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // With no first page there is nothing to extend, so the list is reset and no request is
        // sent.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        mListView.setPullRefreshEnable(false);
        pageNumber += 1;
        getPresenter().getBanmaClass(pageNumber, pageSize, 2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as a non-data row, so clicking position 3 opens adapter item 2.
        if (position == 0) {
            return;
        }
        position = position - 1;

        // contentType 1 passes the trimmed content as the URL argument to WebViewActivity; any
        // other value sends the title and content to MessageDetailActivity.
        if (mAdapter.getItem(position).contentType == 1) {
            getContext().startActivity(WebViewActivity.newIntent(getContext(), mAdapter.getItem(position).title, mAdapter.getItem(position).content.trim(), ""));
        } else {
            Intent intent = new Intent(getContext(), MessageDetailActivity.class);
            intent.putExtra("messageTitle", mAdapter.getItem(position).title);
            intent.putExtra("messageContent", mAdapter.getItem(position).content);
            getContext().startActivity(intent);
        }

    }

    @Override
    public void showNetError(int errorCode) {

        // Only a failed refresh shows the error view with a retry listener, while a failed
        // load-more rewinds pageNumber so the next attempt asks for the same page.
        resetListView();
        if (isRefreshing) {
            // 设置数据加载状态监听
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        }
        if (isLoadingMore) {
            pageNumber -= 1;
        }
        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(BanmaClassResult result) {
        // Both gestures are re-enabled before the result is checked, so the branches below only
        // need to switch load-more off.
        resetListView();

        if (result != null && result.elements != null && result.elements.size() > 0) {
            // The result is kept only for non-empty pages, and onLoadMore relies on it to know a
            // first page exists.
            mDataResult = result;
            // 显示内容视图
            mViewEmpty.onSuccess();
            // 更新列表
            if (isRefreshing) {
                // With neither flag set, the rows are left unchanged.
                mAdapter.setData(result.elements);
            } else if (isLoadingMore) {
                mAdapter.addData(result.elements);
            }
            // The result's isLastPage decides whether load-more stays available.
            if (result.isLastPage()) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
        } else {
            // 显示空视图
            if (isRefreshing) {
                // An empty refresh clears the retry listener before showing the empty view, while
                // an empty load-more only stops further paging.
                mViewEmpty.setOnDataLoadStatusListener(null);
                mViewEmpty.onEmpty();
            } else if (isLoadingMore) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
        }
    }

    @Override
    public void onDataLoadAgain() {
        pageNumber = 0;
        isRefreshing = true;
        getPresenter().getBanmaClass(pageNumber, pageSize, 2);
        mViewEmpty.onStart();
    }

    /**
     * 重置下拉刷新控件
     */
    private void resetListView() {
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * 重置下拉刷新和加载更多状态
     */
    private void resetRefreshAndLoadingMoreStatus() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    @Override
    protected void onDestroy() {
        // Detaching the listeners drops the list's and empty view's references back to this
        // activity.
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
