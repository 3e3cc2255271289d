/*
 * Binds a list of Trip records to list rows, showing departure time, booked passenger count, a
 * status label with its colour, the route text and a new-order marker. setData replaces the list,
 * addData appends to it, and setNewOrderTripMap supplies a map keyed by trip id whose non-empty
 * values flag trips with new orders. Each of these setters calls notifyDataSetChanged so the list
 * view calls getView again. Rows are recycled through a ViewHolder kept as the view tag. Binding a
 * trip whose status is 1 also writes its tripId into the static UniqueValue.uploadDriverTripId.
 */
package com.drarolia.driver.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.List;
import java.util.Map;

public class CurrentJourneyAdapter extends BaseAdapter {

    private Context mContext;
    private List<Trip> mData;
    private Map<String, String> mNewOrderTripMap;

    public void setData(List<Trip> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the caller's list is adopted as is, so later appends add into that same
     * list object; otherwise the new trips are appended after the existing ones.
     */
    public void addData(List<Trip> data) {
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setNewOrderTripMap(Map<String, String> map) {
        mNewOrderTripMap = map;
        notifyDataSetChanged();
    }

    public CurrentJourneyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Reports zero rows until a list is set, so the view can be attached before any data
        // arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Trip getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is replaced or changes
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a fresh row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_current_journey, null);
            holder = new ViewHolder();
            holder.mViewRoot = (LinearLayout) convertView.findViewById(R.id.view_root);
            holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.mTxtTotalPassenger = (TextView) convertView.findViewById(R.id.txt_total_passenger);
            holder.mTxtStatus = (TextView) convertView.findViewById(R.id.txt_status);
            holder.mTxtRoute = (TextView) convertView.findViewById(R.id.txt_route);
            holder.mTxtCheckOrder = (TextView) convertView.findViewById(R.id.txt_check_order);
            holder.mTxtNewOrder = (TextView) convertView.findViewById(R.id.new_order_view_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).departDate,
                DateUtil.yyyyMMddHHmmDateTimeFormat.get()));
        // Subtraction runs before the string append, so a trip with 7 total and 3 remaining
        // tickets shows "4人".
        holder.mTxtTotalPassenger.setText(mData.get(position).totalTickets - mData.get(position).remainingTickets + "人");

        // Only statuses 0, 1, 2 and 4 set a label; any other value leaves the text and colour the
        // recycled row already had.
        switch (mData.get(position).tripStatus) {
            case 0:
                holder.mTxtStatus.setText("待服务");
                holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
                break;
            case 1:
                // Each time an in-service row is bound, its id overwrites the static field, so the
                // value comes from the most recently drawn row with status 1.
                UniqueValue.uploadDriverTripId=mData.get(position).tripId;
                holder.mTxtStatus.setText("服务中");
                holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 2:
                holder.mTxtStatus.setText("已取消");
                holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
                break;
            case 4:
                holder.mTxtStatus.setText("已结束");
                holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
                break;
        }

        // The line name wins when present; otherwise the depart and arrival station names are
        // joined with "-", which needs both stations to be non-null.
        if (TextUtils.isEmpty(mData.get(position).lineName)) {
            holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStation.name, "-", mData.get(position).arrivalStation.name));
        } else {
            holder.mTxtRoute.setText(mData.get(position).lineName);
        }

        // With no map set, the marker keeps whatever visibility the layout or recycled row gave
        // it; with a map, a missing or empty value for the trip id hides it.
        if (mNewOrderTripMap != null) {
            if (TextUtils.isEmpty(mNewOrderTripMap.get(mData.get(position).tripId))) {
                holder.mTxtNewOrder.setVisibility(View.GONE);
            } else {
                holder.mTxtNewOrder.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    static class ViewHolder {

        TextView mTxtTime;
        TextView mTxtTotalPassenger;
        TextView mTxtStatus;
        TextView mTxtRoute;
        TextView mTxtCheckOrder;
        TextView mTxtNewOrder;
        LinearLayout mViewRoot;
    }
}
