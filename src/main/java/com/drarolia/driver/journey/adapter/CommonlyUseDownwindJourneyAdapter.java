/*
 * Shows saved downwind routes as swipeable rows with a selection mark, departure time, start and
 * end names and a per-seat price, and reports taps to registered listeners. A tap on a row's
 * content makes it the only selected row through onlySelectOneItem and then tells the selection
 * listener. The edit icon and the swipe-revealed delete button each report their row position to
 * their own listener. Every getView call attaches the click handlers again, so each handler holds
 * the position the row was last bound to. Selection lives in each JourneyBean's isSelected flag,
 * so it is stored in the data list shared with the caller.
 */
package com.drarolia.driver.journey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.journey.bean.JourneyBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 常用的顺风路线-列表页适配器
 */

public class CommonlyUseDownwindJourneyAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Row data, shared with the caller; the isSelected flags in it are the selection state that
     * getView draws.
     */
    private List<JourneyBean> mData;

    public CommonlyUseDownwindJourneyAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<JourneyBean> items) {
        mData = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows, or keeps the given list when none is set.
     * setData keeps the caller's list, so appended items land in that list too.
     */
    public void addData(List<JourneyBean> items) {
        if (mData == null) {
            mData = items;
        } else {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public JourneyBean getItem(int index) {
        return mData.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and cache child views only for a new row; a reused row brings its ViewHolder in
        // its tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_list_commonly_use_downwind_journey, null);
            holder = new ViewHolder();
            holder.mViewRoot = view.findViewById(R.id.view_root);
            holder.mViewContent = view.findViewById(R.id.view_content);
            holder.mImgSelect = view.findViewById(R.id.image_select);
            holder.mTxtTime = view.findViewById(R.id.txt_time);
            holder.mTxtFromDetail = view.findViewById(R.id.txt_from_detail);
            holder.mTxtToDetail = view.findViewById(R.id.txt_to_detail);
            holder.mTxtUnitPrice = view.findViewById(R.id.txt_unit_price);
            holder.mImgEdit = view.findViewById(R.id.img_edit);
            holder.mBtnDelete = view.findViewById(R.id.btn_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The selected look is set from the data on every bind, so a reused row does not keep the
        // mark of the row it showed before.
        holder.mImgSelect.setSelected(mData.get(position).isSelected);
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).time, DateUtil
                .yyyyMMddHHmmDateTimeFormat
                .get()));
        holder.mTxtFromDetail.setText(mData.get(position).fromName);
        holder.mTxtToDetail.setText(mData.get(position).toName);
        // The value is concatenated as it is, so a unitPrice of 30 reads ¥：30/座 with no scaling.
        holder.mTxtUnitPrice.setText(StringUtil.toString("¥：" + mData.get(position).unitPrice + "/座"));
        holder.mImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.onEditClick(position);
                }
            }
        });
        // Selection is changed before the listener runs, so the listener already sees only this
        // row flagged.
        holder.mViewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlySelectOneItem(position);
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(position);
                }
            }
        });
        // A final copy lets the delete handler reach this row's swipe layout after getView
        // returns.
        final ViewHolder finalHolder = holder;
        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onItemDelete(position);
                    // Closes the row's open swipe menu once the delete is reported; with no delete
                    // listener set, the tap does nothing and the menu stays open.
                    finalHolder.mViewRoot.quickClose();
                }
            }
        });

        return view;
    }

    /**
     * Clears isSelected on every row and then sets it on the given one, so at most one row is
     * selected afterwards. The position must lie inside the list or get throws. The notify makes
     * every visible row redraw its mark.
     */
    public void onlySelectOneItem(int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelected = false;
        }
        mData.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        SwipeMenuLayout mViewRoot;
        LinearLayout mViewContent;
        ImageView mImgSelect;
        TextView mTxtTime;
        TextView mTxtFromDetail;
        TextView mTxtToDetail;
        TextView mTxtUnitPrice;
        ImageView mImgEdit;
        Button mBtnDelete;
    }

    /**
     * All three listeners are optional; each click handler checks for null before calling.
     */
    private OnEditClickListener mOnEditClickListener;

    private OnItemSelectedListener mOnItemSelectedListener;

    private OnItemDeleteListener mOnItemDeleteListener;

    public interface OnEditClickListener {
        void onEditClick(int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        mOnEditClickListener = onEditClickListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        mOnItemDeleteListener = onItemDeleteListener;
    }

}
