/*
 * Feeds a ListView from a list of map input tips. setData swaps in a new list and refreshes.
 * getView inflates a row once, caches its two text views in a ViewHolder tag, and refills them for
 * each position.
 */
package com.drarolia.driver.locationselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.drarolia.driver.R;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入提示列表：每行显示地点名称和所在区域+地址
 */
public class InputTipsLocationSelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tip> mData = new ArrayList<>();

    public InputTipsLocationSelectAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Tip> data) {
        // Stores the caller's list itself, and null becomes an empty list, so getCount never sees
        // null.
        mData = data == null ? new ArrayList<Tip>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Tip getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_input_tips, null);
            holder = new ViewHolder();
            holder.mTxtName = (TextView) convertView.findViewById(R.id.txt_name);
            holder.mTxtAddress = (TextView) convertView.findViewById(R.id.txt_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Tip tip = mData.get(position);
        holder.mTxtName.setText(tip.getName());
        holder.mTxtAddress.setText(StringUtil.toString(tip.getDistrict(), tip.getAddress()));
        return convertView;
    }

    static class ViewHolder {
        TextView mTxtName;
        TextView mTxtAddress;
    }
}
