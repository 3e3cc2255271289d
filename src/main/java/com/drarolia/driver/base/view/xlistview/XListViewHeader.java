/*
 * A pull-to-refresh header whose visible height is set by its caller through setVisiableHeight,
 * starting at zero so it begins hidden. The inflated layout holds a coin image, its shadow and a
 * state label. setState swaps the label text and vibrates on entering the ready state. On entering
 * refreshing it starts a looping animation in which the coin jumps up, flips and falls back,
 * restarted from an end listener while mState stays refreshing. The loop is ended and stripped of
 * its listeners when the state goes to normal or ready, or when the height drops to zero.
 */
package com.drarolia.driver.base.view.xlistview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.utils.VibrateUtil;

public class XListViewHeader extends LinearLayout {

    private LinearLayout mContainer;

    private TextView mTxtState;

    private ImageView mImgCoin;

    private ImageView mImgShadow;

    private RelativeLayout mViewHeader;

    /**
     * Compared in setState so that repeated calls with the same state do nothing, and read by the
     * end listener to decide whether to loop again.
     */
    private int mState = STATE_NORMAL;

    public final static int STATE_NORMAL = 0;

    public final static int STATE_READY = 1;

    public final static int STATE_REFRESHING = 2;

    /**
     * Each jump phase lasts 500 ms, and the shadow scales over the same time, so a full cycle is
     * 500 + 1000 + 500 = 2000 ms.
     */
    private final long JUMP_AND_SHADOW_SCALE_DUR = 500;

    /**
     * This is half of the flip, because the rotation plays once more in reverse, so the flip as a
     * whole takes 1000 ms.
     */
    private final long ROTATION_DUR = 500;

    private AnimatorSet mSet;

    private Animator.AnimatorListener mAnimatorListener;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // The container is added with a height of zero, which keeps the header hidden until
        // setVisiableHeight grows it; bottom gravity keeps the content anchored to the bottom
        // edge.
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(mContainer, lp);
        setGravity(Gravity.BOTTOM);
        mViewHeader = (RelativeLayout) findViewById(R.id.header_rl_layout);
        mImgCoin = (ImageView) findViewById(R.id.view_coin);
        mImgShadow = (ImageView) findViewById(R.id.view_shadow);
        mTxtState = (TextView) findViewById(R.id.txt_state);

        if (mSet == null) {
            mSet = new AnimatorSet();
        }
        mSet.cancel();
        mSet.removeAllListeners();
        // Building the phases here calls getJumpHeight, so the jump distance is fixed once, when
        // the view is constructed.
        mSet.playSequentially(createJumpUpAnimation(), createRotateAnimation(), createJumpDownAnimation());

        if (mAnimatorListener == null) {
            mAnimatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restarting from the end callback is what makes the three phases loop;
                    // otherwise the coin and shadow are put back to their start values.
                    if (mState == STATE_REFRESHING) {
                        mSet.start();
                    } else {
                        mSet.setupStartValues();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };
        }
    }

    /**
     * 旋转下拉刷新的小球
     */
    private Animator createRotateAnimation() {
        // With REVERSE and one repeat, the coin turns 0 to 180 degrees and back, so it ends facing
        // front again.
        ObjectAnimator animCoin = ObjectAnimator.ofFloat(mImgCoin, "rotationY", 0f, 180f);
        animCoin.setDuration(ROTATION_DUR);
        animCoin.setRepeatMode(ValueAnimator.REVERSE);
        animCoin.setRepeatCount(1);
        return animCoin;
    }

    /**
     * 跳起并缩小阴影
     */
    private Animator createJumpUpAnimation() {
        AnimatorSet set;
        DecelerateInterpolator interpolator = new DecelerateInterpolator(1.2f);
        // A negative translationY moves the coin upward, and the decelerate curve slows it near
        // the top.
        ObjectAnimator animCoin = ObjectAnimator.ofFloat(mImgCoin, "translationY", 0f, getJumpHeight());
        animCoin.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        animCoin.setInterpolator(interpolator);

        // The shadow shrinks to nothing while the coin rises, and grows back as the coin falls.
        ObjectAnimator animShadowX = ObjectAnimator.ofFloat(mImgShadow, "scaleX", 1f, 0f);
        animShadowX.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        animShadowX.setInterpolator(interpolator);

        ObjectAnimator animShadowY = ObjectAnimator.ofFloat(mImgShadow, "scaleY", 1f, 0f);
        animShadowY.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        animShadowY.setInterpolator(interpolator);

        set = new AnimatorSet();
        set.playTogether(animCoin, animShadowX, animShadowY);

        return set;
    }

    /**
     * 落下并放大阴影
     */
    private Animator createJumpDownAnimation() {
        AnimatorSet set;
        // The accelerate curve speeds the coin up as it falls back to rest.
        AccelerateInterpolator interpolator = new AccelerateInterpolator(1.2f);
        ObjectAnimator animCoin = ObjectAnimator.ofFloat(mImgCoin, "translationY", getJumpHeight(), 0f);
        animCoin.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        animCoin.setInterpolator(interpolator);

        ObjectAnimator animShadowX = ObjectAnimator.ofFloat(mImgShadow, "scaleX", 0f, 1f);
        animShadowX.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        animShadowX.setInterpolator(interpolator);

        ObjectAnimator animShadowY = ObjectAnimator.ofFloat(mImgShadow, "scaleY", 0f, 1f);
        animShadowY.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        animShadowY.setInterpolator(interpolator);

        set = new AnimatorSet();
        set.playTogether(animCoin, animShadowX, animShadowY);

        return set;
    }

    private float getJumpHeight() {
        // Measuring with 0, which is UNSPECIFIED, gives the natural sizes before any layout pass.
        // For example, a 120 px header with a 40 px coin gives -(120 - 20) = -100, so the coin
        // rises 100 px.
        mViewHeader.measure(0, 0);
        mImgCoin.measure(0, 0);
        mImgShadow.measure(0, 0);

        return -(mViewHeader.getMeasuredHeight() - mImgCoin.getMeasuredHeight() / 2f);
    }

    /**
     * 设置下拉刷新的状态
     */
    public void setState(int state) {
        // Ignoring a repeated state means the vibration fires only once each time the header
        // enters the ready state.
        if (state == mState) {
            return;
        }

        switch (state) {
            case STATE_NORMAL:
                if (mSet != null) {
                    mSet.end();
                    mSet.removeAllListeners();
                }
                mTxtState.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                if (mSet != null) {
                    mSet.end();
                    mSet.removeAllListeners();
                }
                mTxtState.setText(R.string.xlistview_header_hint_ready);
                VibrateUtil.vibrateWhenHeaderRefresh(getContext());
                break;
            case STATE_REFRESHING:
                // The listener is attached again here because the normal and ready branches remove
                // it, and the isStarted check keeps a running loop from being restarted.
                if (mSet != null && !mSet.isStarted()) {
                    mSet.addListener(mAnimatorListener);
                    mSet.start();
                }
                mTxtState.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
                break;
        }

        mState = state;
    }

    /**
     * 设置下拉刷新的可见高度
     *
     * @param height 可见高度
     */
    public void setVisiableHeight(int height) {
        // Negative heights are clamped to zero, and a height of zero also stops the animation.
        if (height < 0) {
            height = 0;
        }

        if (height == 0) { // 动画结束
            if (mSet != null) {
                mSet.end();
                mSet.removeAllListeners();
            }
        }

        LinearLayout.LayoutParams params = (LayoutParams) mContainer.getLayoutParams();
        params.height = height;
        mContainer.setLayoutParams(params);
    }

    public int getVisiableHeight() {
        // This is the laid-out height, so it can lag behind a value just set until the next layout
        // pass.
        return mContainer.getHeight();
    }

}
