/*
 * Shows a list of strings in a RecyclerView, one row per string built from the item_select_line
 * layout, and reports the position of a tapped row to an optional listener. setData swaps in a new
 * list and redraws every row. The click handler reads the listener field only when a tap happens,
 * so a listener set after rows are bound still receives taps. The list must be non-null, because
 * getItemCount reads its size.
 */
package com.drarolia.driver.base.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;

import java.util.List;

public class CustomBottomSheetAdapter extends RecyclerView.Adapter<CustomBottomSheetAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> mData;
    private OnSelectItemListener mOnSelectItemListener;

    public CustomBottomSheetAdapter(Context context, List<String> mData) {
        this.mContext = context;
        this.mData = mData;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the whole list reference and triggers a full rebind. Rows are not diffed, so every
     * visible row is redrawn.
     */
    public void setData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.contentView.setText(mData.get(position));
        // The position is captured when the row is bound. The listener gets that index, which is
        // the row's index in mData at bind time.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.mOnSelectItemListener = onSelectItemListener;
    }

    /**
     * Looks up the text and container views once per inflated row, so binding does not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.content_view);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }
    }

    public interface OnSelectItemListener {
        void onSelected(int position);
    }
}
