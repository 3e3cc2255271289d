/*
 * Adds two gestures to a ListView. A downward drag at the top opens the header, and releasing it
 * past the header content's height starts a refresh that lasts until stopRefresh. Load-more starts
 * when a scroll reaches the last row or the footer is tapped, and lasts until stopLoadMore.
 * onTouchEvent changes the header's visible height, either directly or through an animator. The
 * flags mPullRefreshing and mPullLoading stop a second refresh or load from starting while one is
 * running. Callers get callbacks through IXListViewListener and must call the matching stop method
 * when their work is done.
 */
package com.drarolia.driver.base.view.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with pull-down refresh (XListViewHeader, list position 0) and load-more (XListViewFooter,
 * started by reaching the end of the list or tapping the footer).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The header follows the finger at this fraction of the drag.
     */
    private final static float OFFSET_RADIO = 1.8f;

    private XListViewHeader mHeader;
    private XListViewFooter mFooter;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    /**
     * The footer is added on the first setAdapter call only, so it is never added twice.
     */
    private boolean mFooterAdded = false;
    /**
     * Updated by onScrollStateChanged; load-more only starts while this is not idle.
     */
    private int mScrollState = SCROLL_STATE_IDLE;
    /**
     * -1 means there is no reference Y yet; it is reset when a gesture ends.
     */
    private float mLastY = -1;
    private ValueAnimator mHeaderAnimator;
    /**
     * The refresh threshold. A visible header taller than this arms the refresh, and the header
     * settles at this height while refreshing.
     */
    private int mHeaderContentHeight;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mHeader = new XListViewHeader(context);
        // Natural height of the header content, a fixed layout: pulling past it arms the refresh.
        View content = mHeader.getChildAt(0);
        // measure(0, 0) passes UNSPECIFIED measure specs, so the view reports the size its layout
        // asks for.
        content.measure(0, 0);
        mHeaderContentHeight = content.getMeasuredHeight();
        // The header is added before any adapter, as list position 0, and cannot be selected.
        addHeaderView(mHeader, null, false);
        mFooter = new XListViewFooter(context);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Load-more starts disabled and the footer starts hidden.
        setPullLoadEnable(false);
        // The list reports its scrolling to this class's own onScroll, which starts load-more.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added once, here, so it sits after the rows.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooter, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeader.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public boolean getPullRefreshEnable() {
        return mEnablePullRefresh;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mFooter.show();
            // Re-enabling during a load keeps the loading text on the footer.
            mFooter.setState(mPullLoading ? XListViewFooter.STATE_LOADING : XListViewFooter.STATE_NORMAL);
        } else {
            mFooter.hide();
        }
    }

    public boolean getPullLoadEnable() {
        return mEnablePullLoad;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        // Only acts while a refresh is running, so extra calls do nothing.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeader.setState(XListViewHeader.STATE_NORMAL);
            animateHeaderTo(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooter.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    private void startLoadMore() {
        // The onScroll callbacks at the end of the list fire many times; only the first one starts
        // a load. The other guards block a load while refreshing or while load-more is disabled.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooter.setState(XListViewFooter.STATE_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void animateHeaderTo(int height) {
        // Cancelling the running animation stops two animators from fighting over the header
        // height.
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        // Animates from the header's present height to the target over 250 ms.
        mHeaderAnimator = ValueAnimator.ofInt(mHeader.getVisiableHeight(), height);
        mHeaderAnimator.setDuration(250);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mHeader.setVisiableHeight((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the down event was missed, the current Y becomes the reference, so the first
                // delta is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The gesture is taken only at the top of the list, and only if the header is
                // already open or the finger moves down. So an upward drag shrinks an open header,
                // while an upward drag with the header closed scrolls the list as usual.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeader.getVisiableHeight() > 0 || deltaY > 0)) {
                    // A 90 px drag adds 90 / 1.8 = 50 px to the header's height.
                    int height = mHeader.getVisiableHeight() + (int) (deltaY / OFFSET_RADIO);
                    mHeader.setVisiableHeight(height);
                    mHeader.setState(height > mHeaderContentHeight ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
                    // Keeps the list at position 0 while the header grows.
                    setSelection(0);
                    // The list must not take this gesture as a tap on the row it started on.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    // Consuming the move means the list itself does not scroll during the pull.
                    return true;
                }
                break;
            default:
                // Up, cancel and every other action end the gesture, so the next move starts a
                // fresh delta.
                mLastY = -1;
                // Acts only when a pull left the header partly open and no refresh is running.
                if (getFirstVisiblePosition() == 0 && mHeader.getVisiableHeight() > 0 && !mPullRefreshing) {
                    int contentHeight = mHeaderContentHeight;
                    if (mEnablePullRefresh && mHeader.getVisiableHeight() > contentHeight) {
                        mPullRefreshing = true;
                        mHeader.setState(XListViewHeader.STATE_REFRESHING);
                        // Settles the header at its content height, so the refreshing state stays
                        // in view until stopRefresh.
                        animateHeaderTo(contentHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        // A pull too short to arm the refresh, or a pull made while refresh is
                        // disabled, just collapses the header.
                        animateHeaderTo(0);
                    }
                }
                break;
        }
        // All events not consumed above still reach the ListView's own handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The user scrolled the footer into view.
        if (mScrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    /**
     * onRefresh fires when a pull past the threshold is released, and onLoadMore when a load
     * starts. Each one must be followed by stopRefresh or stopLoadMore, or later pulls and loads
     * stay blocked.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
