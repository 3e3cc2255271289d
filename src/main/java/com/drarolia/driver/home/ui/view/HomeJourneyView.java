/*
 * A home-screen card that shows one trip: departure time, status, route and totals, and opens the
 * order list for that trip when tapped. init inflates the layout, keeps the text views, and makes
 * the card this FrameLayout's only child; setData must be called afterwards with a non-null Trip
 * to fill it. The status word and colour come from tripStatus, the route from the departure and
 * arrival stations' city codes looked up through AllAreaInfoHelper, and the tap handler passes the
 * trip's ids to OrderListActivity.
 */
package com.drarolia.driver.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.helper.AllAreaInfoHelper;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.order.ui.activity.OrderListActivity;

/**
 * 行程view
 */
public class HomeJourneyView extends FrameLayout {

    private Context mContext;
    private View mRootView;

    public HomeJourneyView(Context context) {
        super(context);
        init(context);
    }

    public HomeJourneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeJourneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    TextView mTxtTime, mTxtTotalPassenger, mTxtTotalPrice, mTxtStatus,mTxtRoute,mTxtCheckOrder;
    public void init(Context context){
        // Kept because setData reads colours through it.
        this.mContext = context;
        //填充view
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_journey, null);
        mTxtTime = mRootView.findViewById(R.id.txt_time);
        mTxtTotalPassenger = mRootView.findViewById(R.id.txt_total_passenger);
        mTxtTotalPrice = mRootView.findViewById(R.id.txt_total_price);
        mTxtStatus = mRootView.findViewById(R.id.txt_status);
        mTxtRoute = mRootView.findViewById(R.id.txt_route);
        mTxtCheckOrder = mRootView.findViewById(R.id.txt_check_order);
        setView(mRootView);
    }


    private void setView(View view){
        if(getChildCount()>0){
            removeAllViews();
        }
        addView(view);
    }

    /**
     * 行程状态：0待服务，1服务中，2已取消，4已结束
     */
    public void setData(Trip trip) {

        // Each call replaces the earlier listener, so a tap always opens the orders of the trip
        // passed most recently.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), OrderListActivity.class);
                // OrderListActivity receives the source tag "3" and the trip, line and
                // order-assignment ids as extras.
                intent.putExtra("orderListFrom", "3");
                intent.putExtra("tripId", trip.tripId);
                intent.putExtra("lineId", trip.lineId);
                intent.putExtra("orderAssignmentId", trip.orderAssignmentId);
                getContext().startActivity(intent);
            }
        });
        // departDate is a millisecond timestamp formatted with a formatter taken from DateUtil.
        mTxtTime.setText(DateUtil.millisecondToFormatString(trip.departDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get()));
        //TODO 人数
        mTxtTotalPassenger.setText("几人");
        //TODO 订单价格
        mTxtTotalPrice.setText("所有订单价格之和");

        // Status 1 is the only state shown in red; a status with no branch here leaves the
        // previous text and colour in place.
        if(trip.tripStatus==0){
            mTxtStatus.setText("待服务");
            mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
        }else if(trip.tripStatus==1){
            mTxtStatus.setText("服务中");
            mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if(trip.tripStatus==4){
            mTxtStatus.setText("已结束");
            mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
        }else if(trip.tripStatus==2){
            mTxtStatus.setText("已取消");
            mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
        }

        // A missing station becomes an empty city code rather than a null, and that empty code is
        // what the helper is asked to look up.
        String departCityCode = trip.departStation == null ? "" : trip.departStation.cityCode;
        String arrivalCityCode = trip.arrivalStation == null ? "" : trip.arrivalStation.cityCode;
        String start = AllAreaInfoHelper.getDistrictNameByCode(mContext, departCityCode);
        String end = AllAreaInfoHelper.getDistrictNameByCode(mContext, arrivalCityCode);
        mTxtRoute.setText(StringUtil.toString(start, "-", end));

    }

}
