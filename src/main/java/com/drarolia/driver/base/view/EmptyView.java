/*
 * Shows a loading, error or empty placeholder in place of a bound content view and switches
 * between these states. A caller binds the content view with bindView, calls onStart when a load
 * begins, and then calls onSuccess, onError or onEmpty when it ends. The state methods toggle this
 * view, the bound view, the state image and text, and the spinning loading icon. In the error,
 * no-network and empty states a tap on this view calls onStart again and notifies the
 * OnDataLoadStatusListener so the caller can reload. The image and text setters replace the
 * default resources those states use.
 */
package com.drarolia.driver.base.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;

/**
 * Acts as its own click listener. That listener is attached only while an error, no-network or
 * empty state is shown, and onStart removes it again.
 */
public class EmptyView extends RelativeLayout implements View.OnClickListener {

    private TextView mStateTxt;

    private ImageView mStateImg;

    private View mBindView;

    private LinearLayout mLoadingLayout;

    private ImageView mImgLoading;

    private OnDataLoadStatusListener listener;

    /**
     * A resource id of 0 means unset, and the state methods then fall back to the library's
     * default drawable or string.
     */
    private int mErrorImgResId;

    private int mNoDataImgResId;

    private int mErrorTxtResId;

    private int mNoDataTxtResId;

    private int mNetUnkownTxtResId;

    private int mNetUnkownImgResId;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout with this view as its parent, so the findViewById calls below find
        // children inside the inflated layout.
        inflate(context, R.layout.view_empty, this);
        this.mStateTxt = (TextView) findViewById(R.id.txt_state);
        this.mStateImg = (ImageView) findViewById(R.id.img_state);
        this.mLoadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        this.mImgLoading = (ImageView) findViewById(R.id.img_loading);
    }

    /**
     * 加载初始化——在OnCrete()或者相关方法中调用
     *
     * @param bindView 需要绑定的加载成功view(也可以是父容器View)
     */
    public void bindView(View bindView) {
        // Until a view is bound, state changes affect only this view, because every state method
        // skips a null bind view.
        this.mBindView = bindView;
    }

    /**
     * 开始加载动画
     */
    private void startLoadingAnim() {
        // Rotates from 0 to 359 degrees about the icon's centre, which is 0.5 of its own width and
        // height. The animation repeats without end at a linear rate, one turn every 1500 ms.
        Animation rotateAnim = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(1500);
        rotateAnim.setRepeatMode(Animation.RESTART);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        mImgLoading.startAnimation(rotateAnim);
    }

    /**
     * 销毁加载动画
     */
    private void stopLoadingAnim() {
        // Called by every state that hides the loading layout, and on detach, so the infinite
        // rotation does not keep running.
        mImgLoading.clearAnimation();
    }

    /**
     * 加载开始，在重新加载时调用
     */
    public void onStart() {
        setVisibility(VISIBLE);
        if (mBindView != null) {
            mBindView.setVisibility(GONE);
        }
        mStateTxt.setVisibility(GONE);
        mStateImg.setVisibility(GONE);
        // Removes the retry click listener so that taps during loading do not start another
        // reload.
        setOnClickListener(null);

        mLoadingLayout.setVisibility(VISIBLE);
        startLoadingAnim();
    }

    /**
     * 加载失败或有故障
     */
    public void onError(int e) {
        setVisibility(VISIBLE);
        mStateImg.setVisibility(VISIBLE);
        if (mBindView != null) {
            mBindView.setVisibility(GONE);
        }
        if (mStateImg != null) {
            mStateImg.clearAnimation();
            // Enables tap-to-retry, although onClick restarts loading only if a listener has been
            // set.
            setOnClickListener(this);
            // With no custom error image (id 0), the default network error drawable is used.
            mStateImg.setImageDrawable(ContextCompat.getDrawable(getContext(), mErrorImgResId == 0 ? R.drawable.icon_net_error : mErrorImgResId));
        }
        if (mStateTxt != null) {
            mStateTxt.setVisibility(VISIBLE);
            mStateTxt.setText(mErrorTxtResId == 0 ? R.string.loading_net_error : mErrorTxtResId);
        }
        mLoadingLayout.setVisibility(GONE);
        stopLoadingAnim();
    }

    /**
     * 无网络
     */
    private void onNetUnknown() {
        setVisibility(VISIBLE);
        mStateImg.setVisibility(VISIBLE);
        if (mBindView != null) {
            mBindView.setVisibility(GONE);
        }
        if (mStateImg != null) {
            mStateImg.clearAnimation();
            setOnClickListener(this);
            mStateImg.setImageDrawable(ContextCompat.getDrawable(getContext(), mNetUnkownImgResId == 0 ? R.drawable.icon_net_error : mNetUnkownImgResId));
        }
        if (mStateTxt != null) {
            mStateTxt.setVisibility(VISIBLE);
            mStateTxt.setText(mNetUnkownTxtResId == 0 ? R.string.loading_no_net : mNetUnkownTxtResId);
        }
        mLoadingLayout.setVisibility(GONE);
        stopLoadingAnim();
    }

    /**
     * 加载成功
     */
    public void onSuccess() {
        if (mStateImg != null) {
            mStateImg.clearAnimation();
        }
        setVisibility(GONE);
        if (mBindView != null) {
            mBindView.setVisibility(VISIBLE);
        }
        mLoadingLayout.setVisibility(GONE);
        stopLoadingAnim();
    }

    /**
     * 加载成功，但无数据
     */
    public void onEmpty() {
        setVisibility(VISIBLE);
        mStateImg.setVisibility(VISIBLE);
        if (mBindView != null) {
            mBindView.setVisibility(GONE);
        }
        if (mStateImg != null) {
            mStateImg.clearAnimation();
            setOnClickListener(this);
            // When no no-data image is set, this falls back to the same default drawable that the
            // error state uses.
            mStateImg.setImageDrawable(ContextCompat.getDrawable(getContext(), mNoDataImgResId == 0 ? R.drawable.icon_net_error : mNoDataImgResId));
        }
        if (mStateTxt != null) {
            mStateTxt.setVisibility(VISIBLE);
            mStateTxt.setText(mNoDataTxtResId == 0 ? R.string.loading_no_data : mNoDataTxtResId);
        }
        mLoadingLayout.setVisibility(GONE);
        stopLoadingAnim();
    }

    @Override
    public void onClick(View v) {
        // A tap with no listener does nothing. Otherwise the view switches back to loading before
        // the caller is asked to reload, and the caller then reports the outcome through
        // onSuccess, onError or onEmpty.
        if (listener != null) {
            onStart();
            listener.onDataLoadAgain();
        }
    }

    /**
     * The setters return this so they can be chained, and the values take effect the next time the
     * matching state method runs.
     */
    public EmptyView setErrorImageViewResId(int errorImageViewResId) {
        this.mErrorImgResId = errorImageViewResId;
        return this;
    }

    public EmptyView setNoDataImageViewResId(int dataImageViewResId) {
        this.mNoDataImgResId = dataImageViewResId;
        return this;
    }

    public EmptyView setErrorTxtResId(int errorTxtResId) {
        this.mErrorTxtResId = errorTxtResId;
        return this;
    }

    public EmptyView setNoDataTxtResId(int noDataTxtResId) {
        this.mNoDataTxtResId = noDataTxtResId;
        return this;
    }

    /**
     * 自定义事件监听
     *
     * @param listener 加载状态监听
     */
    public void setOnDataLoadStatusListener(OnDataLoadStatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless rotation when the view leaves the window, before passing the detach on
        // to the parent class.
        stopLoadingAnim();
        super.onDetachedFromWindow();
    }

    /**
     * 加载状态监听器
     */
    public interface OnDataLoadStatusListener {
        void onDataLoadAgain();
    }

}
