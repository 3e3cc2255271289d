/*
 * Supplies list rows for SingleBanmaClass entries, each showing its title and its
 * timeStamp.createDate formatted by DateUtil. setData replaces the backing list and addData
 * appends a further page, and both call notifyDataSetChanged so the list redraws. getView reuses
 * row views through a ViewHolder stored in the view tag.
 */
package com.drarolia.driver.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.person.bean.SingleBanmaClass;

import java.util.List;

public class BanmaClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<SingleBanmaClass> mData;

    public BanmaClassAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SingleBanmaClass> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list set by setData, or keeps the given list when none is set.
     */
    public void addData(List<SingleBanmaClass> data) {
        if (mData == null) {
            mData = data;
        } else {
            // addAll extends the list object that was handed in earlier, so the caller's list
            // grows along with the adapter's.
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data is set.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public SingleBanmaClass getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no recycled row, a new one is inflated and its child views are cached in the tag,
        // so later reuses skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_banma_class, null);
            holder = new ViewHolder();
            holder.mTxtTitle = (TextView) convertView.findViewById(R.id.txt_title);
            holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.mViewDivider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTxtTitle.setText(mData.get(position).title);
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).timeStamp.createDate, DateUtil.yyyyMMddDateTimeFormat.get()));
        // The top row hides its divider so no line shows above the first item.
        holder.mViewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView mTxtTitle;
        TextView mTxtTime;
        View mViewDivider;
    }
}
