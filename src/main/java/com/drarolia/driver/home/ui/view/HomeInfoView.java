/*
 * A home-screen header card that greets the logged-in driver, shows the car and today's order
 * count and turnover, and forwards taps on its top row to an OnTopClickListener. Every constructor
 * calls init, which inflates the card layout, looks up its views, and makes the card this
 * FrameLayout's only child. refreshLoginAndExamineStatus chooses what the top row shows from the
 * login flag and review status, reading the driver's name, brand and plate from DriverCenter.
 * setOrderNum and setOrderIncome fill the two figures, and the two layout getters hand those
 * containers out so callers can attach their own behaviour.
 */
package com.drarolia.driver.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.utils.StringUtil;

/**
 * 首页信息View
 */
public class HomeInfoView extends FrameLayout {

    private View mRootView;
    private Context mContext;
    private TextView mTxtHello, mTxtTodayOrder, mTxtTodayTurnover, mTxtClickToLogin, mTxtCarInfo;
    private ImageView mImgDriverHead;
    private LinearLayout mLLayoutTop;
    private OnTopClickListener mOnTopClickListener;
    private LinearLayout mOrderNumLayout, mAccountFlowLayout;

    public HomeInfoView(Context context) {
        super(context);
        init(context);
    }

    public HomeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(Context context) {
        //填充view
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_info, null);
        mImgDriverHead = mRootView.findViewById(R.id.img_driver_head);
        mTxtHello = mRootView.findViewById(R.id.txt_hello);
        mTxtCarInfo = mRootView.findViewById(R.id.txt_car_info);

        mTxtTodayOrder = mRootView.findViewById(R.id.txt_today_order);
        mTxtTodayTurnover = mRootView.findViewById(R.id.txt_today_turnover);
        mTxtClickToLogin = mRootView.findViewById(R.id.txt_click_to_login);

        mLLayoutTop = mRootView.findViewById(R.id.llayout_top);
        mOrderNumLayout = mRootView.findViewById(R.id.order_num_layout);
        mAccountFlowLayout = mRootView.findViewById(R.id.account_flow_layout);

        // The whole top row is the tap target; with no listener set, taps do nothing.
        mLLayoutTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnTopClickListener != null){
                    mOnTopClickListener.OnTopClick();
                }
            }
        });
        // Must come after the lookups above; setView replaces any existing child, so a repeated
        // init swaps in a fresh card instead of stacking two.
        setView(mRootView);
    }

    /**
     * Returned for callers to attach click handling or change visibility.
     */
    public View getAccountFlowLayout(){
        return mAccountFlowLayout;
    }

    public View getOrderNumLayout(){
        return mOrderNumLayout;
    }

    public void setData(Object data){

    }

    private void setLoginStatus(boolean isLogin) {
        if (isLogin) {
            mTxtClickToLogin.setVisibility(GONE);
            mTxtHello.setVisibility(VISIBLE);
            mTxtCarInfo .setVisibility(VISIBLE);
        } else {
            mTxtClickToLogin.setVisibility(VISIBLE);
            mTxtHello.setVisibility(GONE);
            mTxtCarInfo.setVisibility(GONE);
        }
    }

    private void setView(View view) {
        // Clearing first keeps this FrameLayout holding at most one child.
        if(getChildCount()>0){
            removeAllViews();
        }
        addView(view);

    }

    public void setOrderNum(String orderNum) {
        // Null or empty input shows "--" so the figure never appears blank; setOrderIncome follows
        // the same rule.
        if (!StringUtil.isEmpty(orderNum)) {
            mTxtTodayOrder.setText(orderNum);
        } else {
            mTxtTodayOrder.setText("--");
        }

    }

    public void setOrderIncome(String income) {
        if (!StringUtil.isEmpty(income)) {
            mTxtTodayTurnover.setText(income);
        } else {
            mTxtTodayTurnover.setText("--");
        }
    }


    /**
     * Review status 0 means pending, 1 approved and 2 rejected; while logged in, any other value
     * leaves every view unchanged.
     */
    public void refreshLoginAndExamineStatus(boolean isLogin, int examineStatus) {
        if (isLogin) {
            //审核状态：0待审核，1审核成功，2审核失败
            if(examineStatus==0){
                // For pending and rejected drivers the login prompt view is reused as a status
                // label, and the greeting and car line are hidden.
                mTxtClickToLogin.setVisibility(View.VISIBLE);
                mTxtClickToLogin.setText(getContext().getResources().getString(R.string.examining));
                mTxtClickToLogin.setVisibility(View.VISIBLE);
                mTxtHello.setVisibility(View.GONE);
                mTxtCarInfo.setVisibility(View.GONE);
            }else if(examineStatus==1){
                mTxtClickToLogin.setVisibility(View.GONE);
                mTxtHello.setVisibility(View.VISIBLE);
                // Only the first character of the name is shown, between the greeting and the
                // title; substring is reached only after isEmpty has passed, and an empty name
                // shows "--".
                String driverName = (StringUtil.isEmpty(DriverCenter.get().getDriver().name) ? "--" : StringUtil.toString("您好，", DriverCenter.get().getDriver().name.substring(0,1), "师傅"));
                mTxtHello.setText(driverName);
                mTxtCarInfo.setVisibility(View.VISIBLE);
                // A missing brand or plate becomes "--" on its own, so a driver with a brand but
                // no plate still sees the brand.
                String brand = StringUtil.isEmpty(DriverCenter.get().getDriver().vehicleBrand) ? "--" : DriverCenter.get().getDriver().vehicleBrand;
                String plateNumber = StringUtil.isEmpty(DriverCenter.get().getDriver().plateNumber) ? "--" : DriverCenter.get().getDriver().plateNumber;
                mTxtCarInfo.setText(StringUtil.toString(brand, " ", plateNumber));
            }else if(examineStatus==2){
                mTxtClickToLogin.setVisibility(View.VISIBLE);
                mTxtClickToLogin.setText(getContext().getResources().getString(R.string.examine_fail));
                mTxtClickToLogin.setVisibility(View.VISIBLE);
                mTxtHello.setVisibility(View.GONE);
                mTxtCarInfo.setVisibility(View.GONE);
            }
        } else {
            // Logged out always restores the login prompt text, since a review message may have
            // replaced it earlier.
            mTxtClickToLogin.setVisibility(VISIBLE);
            mTxtClickToLogin.setText(getContext().getResources().getString(R.string.click_to_login));
            mTxtClickToLogin.setVisibility(VISIBLE);
            mTxtHello.setVisibility(GONE);
            mTxtCarInfo.setVisibility(GONE);
        }
    }



    public void setOnTopClickListener(OnTopClickListener onTopClickListener) {
        this.mOnTopClickListener = onTopClickListener;
    }

    /**
     * Implemented by the host screen to react to taps on the top row.
     */
    public interface OnTopClickListener{
        public void OnTopClick();
    }
}
