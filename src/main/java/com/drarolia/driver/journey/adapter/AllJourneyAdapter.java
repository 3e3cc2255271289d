/*
 * Binds a list of Trip records to list rows, each showing departure time, a fixed price label, a
 * status text with its colour, and a route from the departure and arrival station names. The
 * caller supplies rows with setData or addData, and both call notifyDataSetChanged so the list
 * reads getCount again and rebinds rows through getView. Rows are recycled: getView inflates a
 * layout and caches its child views in a ViewHolder, stored as the view's tag, only when no old
 * view is passed in.
 */
package com.drarolia.driver.journey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.List;

/**
 * 全部行程-列表页适配器
 */

public class AllJourneyAdapter extends BaseAdapter {

    /**
     * Used to inflate row layouts and to read colour resources.
     */
    private Context mContext;

    /**
     * Row data; it stays null until the first setData or addData, and getCount reports null as
     * zero rows.
     */
    private List<Trip> mData;

    public AllJourneyAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Trip> items) {
        // The caller's list is kept, not copied, so the caller's later changes to it show up after
        // the next notify.
        mData = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows, or keeps the given list when none is set.
     */
    public void addData(List<Trip> items) {
        if (mData == null) {
            mData = items;
        } else {
            // Appends in place to the list already held, which may be a list the caller still
            // holds.
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Trip getItem(int index) {
        return mData.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The row position is used as the id, so ids follow positions rather than trips.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means nothing can be reused, so the layout is inflated and its child views
        // are looked up once and cached in the holder.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_all_journey, null);
            holder = new ViewHolder();
            holder.mViewRoot = view.findViewById(R.id.view_root);
            holder.mTxtTime = view.findViewById(R.id.txt_time);
            holder.mTxtTotalPassenger = view.findViewById(R.id.txt_total_passenger);
            holder.mTxtTotalPrice = view.findViewById(R.id.txt_total_price);
            holder.mTxtStatus = view.findViewById(R.id.txt_status);
            holder.mTxtRoute = view.findViewById(R.id.txt_route);
            holder.mTxtCheckOrder = view.findViewById(R.id.txt_check_order);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(index).departDate, DateUtil
                .yyyyMMddHHmmDateTimeFormat
                .get()));
        holder.mTxtTotalPrice.setText("所有订单价格之和");
        // 行程状态：0-待服务、1-服务中、2-已取消、4-已结束
        int status = mData.get(index).tripStatus;
        // Status 1 is the only one drawn in red; statuses 0, 2 and 4 use the description colour.
        if (status == 0) {
            holder.mTxtStatus.setText("待服务");
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_description));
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
        // The route text is built by passing the departure station name, a dash and the arrival
        // station name to StringUtil.toString.
        holder.mTxtRoute.setText(StringUtil.toString(mData.get(index).departStation.name, "-", mData.get
                (index).arrivalStation.name));
        return view;
    }

    /**
     * Caches a row's child views so that a reused row skips the findViewById lookups.
     */
    static class ViewHolder {
        LinearLayout mViewRoot;
        TextView mTxtTime;
        TextView mTxtTotalPassenger;
        TextView mTxtTotalPrice;
        TextView mTxtStatus;
        TextView mTxtRoute;
        TextView mTxtCheckOrder;
    }

}
