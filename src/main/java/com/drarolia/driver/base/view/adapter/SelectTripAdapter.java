/*
 * Lists trips as selectable cards in a RecyclerView. Exactly one card is highlighted in yellow and
 * the rest are drawn in gray. The selected index lives in selectMap under the key "select", and
 * lastPosition remembers which row was painted as selected so it can be redrawn when another row
 * is tapped. The constructor and setData reset the selection to row 0 whenever the list is
 * non-null. getSelectTripID reads the trip at the stored index.
 */
package com.drarolia.driver.base.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTripAdapter extends RecyclerView.Adapter<SelectTripAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Trip> mData;
    /**
     * Index of the row most recently painted as selected. A tap uses it to refresh that row back
     * to the unselected style.
     */
    private int lastPosition;
    /**
     * Holds one entry, "select", whose value is the selected row index. Reading it unboxes an
     * Integer, so the entry must exist before any row is bound.
     */
    private Map<String, Integer> selectMap;

    public SelectTripAdapter(Context context, List<Trip> mData) {
        this.mContext = context;
        this.mData = mData;
        selectMap = new HashMap<String, Integer>();
        if (this.mData != null) {
            selectMap.put("select", 0);
            lastPosition = 0;
        }
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<Trip> mData) {
        this.mData = mData;
        if (this.mData != null) {
            selectMap.put("select", 0);
            lastPosition = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the id of the selected trip.
     * Because setData resets the index to 0, the index stays in range after the list shrinks.
     */
    public String getSelectTripID() {
        return mData != null && mData.size() != 0 ?
                mData.get(selectMap.get("select")).tripId : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_trip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The extra label is shown only when the first row's trip has id "-1". Rows at any other
        // position always hide it.
        if (position == 0 && mData.get(position).tripId.equals("-1")) {
            holder.newBuiltView.setVisibility(View.VISIBLE);
        } else {
            holder.newBuiltView.setVisibility(View.GONE);
        }
        // Builds the time text as the full start time, a dash, and characters 11 to 15 of the end
        // time. For example, with a 16-character pattern such as yyyy-MM-dd HH:mm, that keeps only
        // the end time's HH:mm.
        String time = DateUtil.millisecondToFormatString(mData.get(position).startDate,
                DateUtil.yyyyMMddHHmmDateTimeFormat.get());
        time += " — ";
        time += DateUtil.millisecondToFormatString(mData.get(position).endDate,
                DateUtil.yyyyMMddHHmmDateTimeFormat.get()).substring(11,16);
        holder.timeView.setText(time);
        // With no line name, the row falls back to "departure - arrival". A missing station
        // becomes an empty string, so the dash is still shown.
        if (TextUtils.isEmpty(mData.get(position).lineName)) {
            String departStation = mData.get(position).departStation == null ? "" : mData.get(position).departStation.name;
            String arrivalStation = mData.get(position).arrivalStation != null ? mData.get(position).arrivalStation.name : "";
            holder.contentView.setText(StringUtil.toString(departStation, " - ", arrivalStation));
        } else {
            holder.contentView.setText(mData.get(position).lineName);
        }
        // The Integer from the map is unboxed here, so this compares index values.
        if (selectMap.get("select") == position) {
            holder.parentLayout.setBackgroundResource(R.drawable.bg_yellow_stroke);
            holder.contentView.setTextColor(Color.parseColor("#FBC939"));
            holder.timeView.setTextColor(Color.parseColor("#FBC939"));
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.bg_gray_stroke);
            holder.contentView.setTextColor(Color.parseColor("#333333"));
            holder.timeView.setTextColor(Color.parseColor("#333333"));
        }
        // On a tap, the new index is stored first. Then the old row is refreshed so it rebinds in
        // gray, and this row is painted yellow right away instead of waiting for a rebind. Finally
        // it becomes lastPosition. The position used is the one captured at bind time.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMap.put("select", position);
                notifyItemChanged(lastPosition);//尤为重要，防止互动，出现多个checked项。
                holder.parentLayout.setBackgroundResource(R.drawable.bg_yellow_stroke);
                holder.contentView.setTextColor(Color.parseColor("#FBC939"));
                holder.timeView.setTextColor(Color.parseColor("#FBC939"));
                lastPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A non-static inner class that fetches the four views by id once when a row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView, timeView, newBuiltView;
        public LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView)itemView.findViewById(R.id.time_view);
            contentView = (TextView)itemView.findViewById(R.id.content_view);
            newBuiltView = (TextView)itemView.findViewById(R.id.new_built_view);
            parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
        }
    }
}
