/*
 * Lists past downwind trips with departure time, station names, per-seat price and a status that
 * decides which of the reissue and cancel buttons a row shows. Data comes in through setData and
 * addData, and updateItemData patches one trip's status in place by matching tripId. Each bind
 * attaches click handlers again, and they pass the row position to the edit listener for reissue
 * or to the cancel listener. The listeners get only a position, so the trip itself is read back
 * with getItem.
 */
package com.drarolia.driver.journey.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * 历史顺风路线-列表页适配器
 */

public class HistoryDownwindJourneyAdapter extends BaseAdapter {

    private Context mContext;

    private List<Trip> mData;

    public HistoryDownwindJourneyAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Trip> items) {
        mData = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows, or keeps the given list when none is set.
     * setData keeps the caller's list, so appended items land in that list too.
     */
    public void addData(List<Trip> items) {
        if (mData == null) {
            mData = items;
        } else {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新行程的单条记录
     */
    public void updateItemData(Trip trip) {
        // A null trip is ignored and the rows stay untouched.
        if (trip == null) {
            return;
        }
        // Scans rows in order and stops at the first one whose tripId matches; TextUtils.equals
        // treats two null ids as equal. Only tripStatus is copied, and the list is notified only
        // on a match, so an unknown trip changes nothing.
        for (int i = 0; i < getCount(); i++) {
            if (TextUtils.equals(getItem(i).tripId, trip.tripId)) {
                getItem(i).tripStatus = trip.tripStatus;
                notifyDataSetChanged();
                break;
            }
        }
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
        return index;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and cache views only when no row is offered for reuse.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_history_downwind_journey, null);
            holder = new ViewHolder();
            holder.mViewRoot = view.findViewById(R.id.view_root);
            holder.mTxtTime = view.findViewById(R.id.txt_time);
            holder.mTxtFromDetail = view.findViewById(R.id.txt_from_detail);
            holder.mTxtToDetail = view.findViewById(R.id.txt_to_detail);
            holder.mTxtUnitPrice = view.findViewById(R.id.txt_unit_price);
            holder.mTxtStatus = view.findViewById(R.id.txt_status);
            holder.mTxtReissue = view.findViewById(R.id.reissue_btn);
            holder.mTxtCancel = view.findViewById(R.id.cancel_btn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).departDate, DateUtil
                .yyyyMMddHHmmDateTimeFormat
                .get()));
        // A missing station shows as an empty string instead of throwing.
        String depart = mData.get(position).departStation == null ? "" : mData.get(position).departStation.name;
        holder.mTxtFromDetail.setText(depart);
        String arrival = mData.get(position).arrivalStation == null ? "" : mData.get(position).arrivalStation.name;
        holder.mTxtToDetail.setText(arrival);

        // The stored price is divided by 100 and shown with two decimals, so 1250 becomes 12.50
        // and the text reads ¥：12.50/座. With no price object the text shows -- in place of the
        // number. String.format uses the default locale, so the decimal separator follows it.
        String price = mData.get(position).price == null ? "--" : String.format("%.2f", mData.get(position).price
                .price / (double) 100);
        holder.mTxtUnitPrice.setText(StringUtil.toString("¥：", price, "/座"));
        // 行程状态：0-发布中、1-服务中、2-已取消、4-已结束
        int status = mData.get(position).tripStatus;
        // Each status branch sets the visibility of both buttons, because a reused row may still
        // show the buttons of the trip it held before.
        if (status == 0) {
            //发布中的行程，只显示取消
            holder.mTxtStatus.setText("发布中");
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.dark_yellow));

            holder.mTxtReissue.setVisibility(View.GONE);
            holder.mTxtCancel.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            holder.mTxtStatus.setText("服务中");
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.red));

            holder.mTxtReissue.setVisibility(View.GONE);
            holder.mTxtCancel.setVisibility(View.GONE);
        } else if (status == 4) {
            holder.mTxtStatus.setText("已结束");
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_secondary));

            // Ended and cancelled trips (4 and 2) offer only reissue, and a trip in service (1)
            // offers neither button.
            holder.mTxtReissue.setVisibility(View.VISIBLE);
            holder.mTxtCancel.setVisibility(View.GONE);
        } else if (status == 2) {
            holder.mTxtStatus.setText("已取消");
            holder.mTxtStatus.setTextColor(mContext.getResources().getColor(R.color.color_txt_secondary));

            holder.mTxtReissue.setVisibility(View.VISIBLE);
            holder.mTxtCancel.setVisibility(View.GONE);
        }
        // Reissue reports through the edit listener and passes the row position, not the trip.
        holder.mTxtReissue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.onEditClick(position);
                }
            }
        });
        // Cancel reports the same way through the cancel listener; both taps are skipped while no
        // listener is set.
        holder.mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(position);
                }
            }
        });
        return view;
    }

    /**
     * Caches a row's child views so that a reused row skips the lookups.
     */
    static class ViewHolder {
        LinearLayout mViewRoot;
        TextView mTxtTime;
        TextView mTxtFromDetail;
        TextView mTxtToDetail;
        TextView mTxtUnitPrice;
        TextView mTxtStatus;
        TextView mTxtReissue;
        TextView mTxtCancel;
    }

    /**
     * Optional callbacks set by the caller; while one is null, taps on its button are ignored.
     */
    private OnEditClickListener mOnEditClickListener;

    private OnCancelListener mOnCancelListener;

    public interface OnEditClickListener {
        void onEditClick(int position);
    }

    public interface OnCancelListener {
        void onCancel(int position);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        mOnEditClickListener = onEditClickListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

}
