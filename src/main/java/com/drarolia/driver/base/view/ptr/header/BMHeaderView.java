/*
 * Draws a pull-to-refresh header in which a coin image jumps up, flips about its Y axis and falls
 * back while its shadow shrinks and regrows, with a status text that follows the pull. The
 * constructor inflates the layout and builds one reusable AnimatorSet, which the PtrUIHandler
 * callbacks from PtrFrameLayout then drive. onUIRefreshBegin attaches a listener and starts the
 * set, and that listener restarts it at each end while isRefreshing is true, so the jump loops for
 * the whole refresh. Reset, prepare and complete end the set and drop the listener, and
 * onUIPositionChange swaps the text and vibrates when the pull crosses the refresh offset.
 */
package com.drarolia.driver.base.view.ptr.header;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.utils.VibrateUtil;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class BMHeaderView extends RelativeLayout implements PtrUIHandler {

    private RelativeLayout mViewHeader;
    private ImageView mImgCoin;
    private ImageView mImgShadow;
    private TextView mTxtState;
    /**
     * One sequence of jump-up, flip and jump-down, built once in initHeadView and reused for every
     * refresh.
     */
    private AnimatorSet mSet;
    /**
     * Milliseconds for each jump half and its shadow scaling; one full cycle is 500 up, 1000
     * flipping (500 plus one reversed repeat) and 500 down, so 2000 ms.
     */
    private final long JUMP_AND_SHADOW_SCALE_DUR = 500;
    private final long ROTATION_DUR = 500;
    private Animator.AnimatorListener mAnimatorListener;
    /**
     * Read by the listener at each cycle end to decide whether to loop; set true only in
     * onUIRefreshBegin.
     */
    private boolean isRefreshing = false;

    public BMHeaderView(Context context) {
        this(context, null);
    }

    public BMHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BMHeaderView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeadView(context);
    }

    /**
     *  初始化
     */
    private void initHeadView(final Context context) {
        // Inflates into this view itself, so the lookups below search the inflated children.
        inflate(context, R.layout.xlistview_header, this);
        mViewHeader = (RelativeLayout) findViewById(R.id.header_rl_layout);
        mImgCoin = (ImageView) findViewById(R.id.view_coin);
        mImgShadow = (ImageView) findViewById(R.id.view_shadow);
        mTxtState = (TextView) findViewById(R.id.txt_state);
        if (mSet == null) {
            mSet = new AnimatorSet();
        }
        // Cancelling and clearing listeners first leaves the set idle and bare before its children
        // are set; the listener is attached later, only when a refresh begins.
        mSet.cancel();
        mSet.removeAllListeners();
        // The create methods read the views found above and measure them, so this must come after
        // the lookups; the jump height is fixed now from the sizes measured at this moment.
        mSet.playSequentially(createJumpUpAnimation(), createRotateAnimation(), createJumpDownAnimation());
        if (mAnimatorListener == null) {
            mAnimatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Restarting from the end callback makes the cycle loop; when not refreshing,
                    // setupStartValues puts the coin and shadow back at their start values.
                    if (isRefreshing) {
                        mSet.start();
                    } else {
                        mSet.setupStartValues();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };
        }
    }

    /**
     *  创建y轴旋转
     */
    private Animator createRotateAnimation() {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(mImgCoin, "rotationY", 0F, 180F);

        rotate.setDuration(ROTATION_DUR);
        // REVERSE with one repeat plays 0 to 180 and then 180 back to 0, so the coin ends facing
        // front after 1000 ms.
        rotate.setRepeatMode(ValueAnimator.REVERSE);
        rotate.setRepeatCount(1);
        return rotate;
    }

    /**
     *  创建上跳
     */
    private Animator createJumpUpAnimation() {
        // One interpolator is shared by the rise and both shadow scales so they stay in step;
        // decelerating makes the coin slow near the top.
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.2f);
        /** 跳起动画 */
        ObjectAnimator jumpUp = ObjectAnimator.ofFloat(mImgCoin, "translationY", 0.0f, getJumpHeight());
        jumpUp.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        jumpUp.setInterpolator(decelerateInterpolator);

        /** 影子缩小动画 */
        ObjectAnimator shadowScaleX = ObjectAnimator.ofFloat(mImgShadow, "scaleX", 1.0f, 0.0f);
        shadowScaleX.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        shadowScaleX.setInterpolator(decelerateInterpolator);

        ObjectAnimator shadowScaleY = ObjectAnimator.ofFloat(mImgShadow, "scaleY", 1.0f, 0.0f);
        shadowScaleY.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        shadowScaleY.setInterpolator(decelerateInterpolator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(jumpUp, shadowScaleX, shadowScaleY);

        return animatorSet;
    }

    /**
     *  创建下跳
     */
    private Animator createJumpDownAnimation() {
        // Accelerating mirrors the rise, so the coin speeds up as it lands while the shadow
        // regrows at the same pace.
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1.2f);

        // jump down animator
        ObjectAnimator jumpDown = ObjectAnimator.ofFloat(mImgCoin, "translationY", getJumpHeight(), 0.0f);
        jumpDown.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        jumpDown.setInterpolator(accelerateInterpolator);

        ObjectAnimator shadowScaleX = ObjectAnimator.ofFloat(mImgShadow, "scaleX", 0.0f, 1.0f);
        shadowScaleX.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        shadowScaleX.setInterpolator(accelerateInterpolator);

        ObjectAnimator shadowScaleY = ObjectAnimator.ofFloat(mImgShadow, "scaleY", 0.0f, 1.0f);
        shadowScaleY.setDuration(JUMP_AND_SHADOW_SCALE_DUR);
        shadowScaleY.setInterpolator(accelerateInterpolator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(jumpDown, shadowScaleX, shadowScaleY);

        return animatorSet;
    }

    /**
     *  获取跳起高度
     */
    private float getJumpHeight() {
        // measure(0, 0) passes UNSPECIFIED specs, so each view reports the size it wants even
        // before layout.
        mViewHeader.measure(0, 0);
        mImgCoin.measure(0, 0);
        mImgShadow.measure(0, 0);

        // Negative so translationY moves the coin up: with a 100 px header and a 40 px coin, -(100
        // - 40 / 2) gives -80.
        return -(mViewHeader.getMeasuredHeight() - mImgCoin.getMeasuredHeight() / 2.0f);
    }
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // end() jumps the set to its final values and fires onAnimationEnd before the listener is
        // removed; if the set is not running nothing changes.
        if (null != mSet && mSet.isStarted()) {
            mSet.end();
            mSet.removeAllListeners();
        }
        mTxtState.setText(R.string.cube_ptr_pull_down_to_refresh);
        isRefreshing = false;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (null != mSet && mSet.isStarted()) {
            mSet.end();
            mSet.removeAllListeners();
        }
        mTxtState.setText(R.string.cube_ptr_pull_down_to_refresh);
        isRefreshing = false;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (null != mSet && !mSet.isStarted()) {
            // The listener is added only here, since each ending path removes it; the isStarted
            // check keeps the set from being started twice.
            mSet.addListener(mAnimatorListener);
            mSet.start();
        }
        mTxtState.setText(R.string.cube_ptr_refreshing);
        isRefreshing = true;
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mTxtState.setText(R.string.cube_ptr_refresh_complete);
        // Cleared before end() so the end callback sees false and resets start values instead of
        // restarting the loop.
        isRefreshing = false;

        if (null != mSet && mSet.isStarted()) {
            mSet.end();
            mSet.removeAllListeners();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // crossed the refresh offset while pulling down
        if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // Acts only while the finger is down, status equals 2 and isPullToRefresh() is false.
            if (isUnderTouch && status == 2 && !frame.isPullToRefresh()) {
                if (null != mSet && mSet.isStarted()) {
                    mSet.end();
                    mSet.removeAllListeners();
                }
                isRefreshing = false;
                mTxtState.setText(R.string.cube_ptr_release_to_refresh);
                VibrateUtil.vibrateWhenHeaderRefresh(getContext());
            }
        } else if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2 && !frame.isPullToRefresh()) {
                mTxtState.setText(R.string.cube_ptr_pull_down_to_refresh);
            }
        }
    }

    /**
     *  设置文字颜色
     * @param color 颜色资源id，0 时使用默认颜色
     */
    public void setTextColor(int color){
        // Returns without effect if the text view was not found.
        if(mTxtState == null){
            return;
        }
        // color is a resource id, not a color value; 0 falls back to this default, which is
        // resolved through Resources.getColor.
        int defaultColor = R.color.color_txt_tip;
        if(color == 0){
            color = defaultColor;
        }
        mTxtState.setTextColor(getContext().getResources().getColor(color));
    }
}
