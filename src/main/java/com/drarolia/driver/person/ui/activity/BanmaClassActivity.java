/*
 * Shows a paged, pull-to-refresh list of class items fetched through the presenter, and opens a
 * tapped item either in WebViewActivity or in BanmaClassDetailActivity. Each request first sets
 * isRefreshing or isLoadingMore. The presenter answers through setData or showNetError, which read
 * those flags to decide between replacing and appending rows, or between showing the empty-view
 * error and rolling back the page; both handlers then clear the flags. EmptyView wraps the list
 * and shows the loading, empty and error states. Its retry reaches onDataLoadAgain only after a
 * refresh error has registered this activity as its listener.
 */
package com.drarolia.driver.person.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.person.adapter.BanmaClassAdapter;
import com.drarolia.driver.person.bean.BanmaClassResult;
import com.drarolia.driver.person.presenter.BanmaClassPresenter;
import com.drarolia.driver.person.presenter.IBanmaClassView;
import com.drarolia.driver.webview.WebViewActivity;

public class BanmaClassActivity extends BaseRxActivity<BanmaClassPresenter> implements IBanmaClassView, XListView.IXListViewListener, AdapterView.OnItemClickListener, EmptyView.OnDataLoadStatusListener {
    XListView mListView;
    EmptyView mViewEmpty;

    /**
     * Zero-based page index sent to the presenter. It is reset to 0 on every refresh and stepped
     * back when a load-more fails.
     */
    private int pageNumber = 0;
    private int pageSize = 20;
    private BanmaClassAdapter mAdapter;
    /**
     * Last non-empty response. onLoadMore will not page while this is still null, and its
     * isLastPage() decides whether load-more stays enabled.
     */
    private BanmaClassResult mDataResult;
    /**
     * Set before a request and read by the response handlers to choose how the result is applied;
     * resetRefreshAndLoadingMoreStatus clears both afterwards.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banma_class);
        initView();
        isRefreshing = true;
        pageNumber = 0;
        getPresenter().getBanmaClass(pageNumber, pageSize, 1);
        mViewEmpty.onStart();
    }

    private void initView() {
        // Both mListView and mViewEmpty are dereferenced here, so they must be bound before
        // initView runs. Load-more starts disabled, and only resetListView turns it on once a
        // response arrives.
        mViewEmpty.bindView(mListView);
        mListView.setPullRefreshEnable(true);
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
        mListView.setPullLoadEnable(false);
        pageNumber = 0;
        getPresenter().getBanmaClass(pageNumber, pageSize, 1);
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // With no data yet there is no page to continue from, so the footer is stopped and the
        // flags are cleared without sending a request.
        if (mDataResult == null) {
            resetListView();
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        // Pull-to-refresh stays off until the response arrives, because a refresh would reset
        // pageNumber mid-request; resetListView turns it back on.
        mListView.setPullRefreshEnable(false);
        pageNumber++;
        getPresenter().getBanmaClass(pageNumber, pageSize, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored, and later positions are shifted down by one to index the adapter:
        // a tap at position 3 opens adapter item 2.
        if (position == 0) {
            return;
        }
        int index = position - 1;
        if (mAdapter.getItem(index).contentType == 1) {    //H5
            getContext().startActivity(WebViewActivity.newIntent(getContext(), mAdapter.getItem(index).title, mAdapter.getItem(index).content.trim(),""));
        } else {
            Intent intent = new Intent(getContext(), BanmaClassDetailActivity.class);
            // The item is handed over through a static JSON string, which BanmaClassDetailActivity
            // parses and then sets back to null.
            UniqueValue.singleBanmaClassJson = ObjectConvertUtil.object2Json(mAdapter.getItem(index));
            getContext().startActivity(intent);
        }
    }

    //------------------网络请求返回的结果---------------
    @Override
    public void showNetError(int errorCode) {
        resetListView();
        if (isRefreshing) {
            // Registering here lets the error view's retry reach onDataLoadAgain; setData removes
            // the listener when it shows the empty state.
            mViewEmpty.setOnDataLoadStatusListener(this);
            mViewEmpty.onError(errorCode);
        } else if (isLoadingMore) {
            // Undoes the increment made in onLoadMore so that the next attempt asks for the same
            // page. If the request for page 2 fails, pageNumber goes from 2 back to 1.
            pageNumber--;
        }

        resetRefreshAndLoadingMoreStatus();
    }

    @Override
    public void setData(BanmaClassResult dataResult) {
        // Runs before any branch, so whatever the outcome both pull modes are re-enabled and any
        // spinner stops. The branches below switch load-more off again where needed.
        resetListView();
        if (dataResult == null || dataResult.elements == null || dataResult.elements.size() <= 0) {
            //如果是刷新请求
            if (isRefreshing) {
                mViewEmpty.setOnDataLoadStatusListener( null);
                mViewEmpty.onEmpty();
            }
            //如果是加载更多请求
            else if (isLoadingMore) {
                mListView.setPullLoadEnable(false);
            }
            resetRefreshAndLoadingMoreStatus();
            return;
        }
        this.mDataResult = dataResult;
        mViewEmpty.onSuccess();
        if (isRefreshing) {
            mAdapter.setData(this.mDataResult.elements);
        } else if (isLoadingMore) {
            mAdapter.addData((this.mDataResult.elements));
        }

        // Checked after the rows are applied. On the last page load-more is switched off;
        // otherwise resetListView has already left it on.
        if (mDataResult.isLastPage()) {
            mListView.setPullLoadEnable(false);
        }

        resetRefreshAndLoadingMoreStatus();
    }

    //--------------------------空view的事件点击
    @Override
    public void onDataLoadAgain() {
        // Retries the first page as a refresh, so a successful answer replaces the adapter's data
        // instead of appending to it.
        pageNumber = 0;
        isRefreshing = true;
        getPresenter().getBanmaClass(pageNumber, pageSize, 1);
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
    protected void onDestroy() {
        // Clears the listeners before teardown so the list and the empty view no longer point back
        // at this activity.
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
