/*
 * Backs a ListView of message rows. Callers replace or append SingleMessage lists, and each change
 * triggers notifyDataSetChanged. getView fills a recycled row with the title, the formatted
 * creation time and a divider that shows on every row but the first.
 */
package com.drarolia.driver.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.message.bean.SingleMessage;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<SingleMessage> mData;

    public MessageAdapter(Context context) {
        // Rows start empty: getCount() is 0 until setData() or addData() supplies a list.
        mContext = context;
    }

    public void setData(List<SingleMessage> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * On the first call the adapter keeps the caller's list itself, so later appends also add into
     * that same list object.
     */
    public void addData(List<SingleMessage> data) {
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public SingleMessage getItem(int position) {
        // Reads the list directly, so data must be set first and the position must be below
        // getCount().
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their child views cached in a ViewHolder tag, and a recycled
        // convertView reuses that holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_message, null);
            holder = new ViewHolder();
            holder.mTxtTitle = (TextView) convertView.findViewById(R.id.txt_title);
            holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.mViewDivider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTxtTitle.setText(mData.get(position).title);
        // Passes timeStamp.createDate to DateUtil together with its shared yyyyMMdd date-time
        // formatter.
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).timeStamp.createDate, DateUtil.yyyyMMddDateTimeFormat.get()));

        // Both branches set visibility because a recycled row keeps the previous row's divider
        // setting.
        if (position == 0) {
            holder.mViewDivider.setVisibility(View.GONE);
        } else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mTxtTitle;
        TextView mTxtTime;
        View mViewDivider;

    }
}
