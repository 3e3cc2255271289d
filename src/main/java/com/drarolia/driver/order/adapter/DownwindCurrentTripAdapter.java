/*
 * Adapts a list of trips to rows showing departure time, per-seat price, a coloured status label
 * and the two station names. setData replaces the list and addData appends to it, each notifying
 * the ListView. getView recycles rows through a ViewHolder kept in the row's tag.
 */
package com.drarolia.driver.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.utils.DateUtil;

import java.util.List;

public class DownwindCurrentTripAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stays null until setData or addData; getCount then reports 0, and getItem is only valid for
     * positions below that count.
     */
    private List<Trip> mData;

    public DownwindCurrentTripAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<Trip> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list, or keeps the given list when none is set.
     */
    public void addData(List<Trip> data) {
        if (mData == null) {
            mData = data;
        } else {
            // addAll grows the very list object stored earlier, so a list the caller passed to
            // setData changes too.
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Trip getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, one is inflated and its child views are looked up once and cached
        // in the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_current_journey, null);
            holder = new ViewHolder();

            holder.mViewRoot = (LinearLayout) convertView.findViewById(R.id.view_root);
            holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.mTxtTotalPassenger = (TextView) convertView.findViewById(R.id.txt_total_passenger);
            holder.mTxtStatus = (TextView) convertView.findViewById(R.id.txt_status);
            holder.mTxtDepartView = (TextView) convertView.findViewById(R.id.txt_depart_view);
            holder.mTxtArrivalView = (TextView) convertView.findViewById(R.id.txt_arrival_view);
            holder.mTxtCheckOrder = (TextView) convertView.findViewById(R.id.txt_check_order);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).departDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get()));
        // price.price is divided by 100 for display: 2550 becomes 25.5 and shows as "25.50元/座";
        // the format uses the default locale.
        holder.mTxtTotalPassenger.setText(String.format("%.2f", (double) (mData.get(position).price.price / 100.0)) + "元/座");
        int status = mData.get(position).tripStatus;
        // Status 0 has two labels depending on whether the trip has orders, which needs a non-null
        // orders list. Values other than 0, 1, 2 and 4 leave the text and colour the recycled row
        // already had.
        if (status == 0) {
            if (mData.get(position).orders.size() > 0) {
                holder.mTxtStatus.setText("待服务");
            } else {
                holder.mTxtStatus.setText("发布中");
            }
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));
        } else if (status == 1) {
            holder.mTxtStatus.setText("服务中");
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (status == 4) {
            holder.mTxtStatus.setText("已结束");
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
        } else if (status == 2) {
            holder.mTxtStatus.setText("已取消");
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
        }
        holder.mTxtDepartView.setText(mData.get(position).departStation.name);
        holder.mTxtArrivalView.setText(mData.get(position).arrivalStation.name);
        return convertView;
    }

    /**
     * Holds one row's child views so rebinding a recycled row skips findViewById.
     */
    static
    class ViewHolder {
        LinearLayout mViewRoot;
        TextView mTxtTime;
        TextView mTxtTotalPassenger;
        TextView mTxtStatus;
        TextView mTxtDepartView;
        TextView mTxtArrivalView;
        TextView mTxtCheckOrder;
    }
}
