/*
 * Feeds a RecyclerView of operating cities whose list order sets the grouping. A row shows its
 * index letter only when it is the first row with that letter, as found by getPositionForSection.
 * Tapping a city name posts the name on RxBus, marks the choice as made by the driver, and
 * finishes the hosting activity.
 */
package com.drarolia.driver.locationselect.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.framework.rx.RxBus;
import com.drarolia.driver.locationselect.bean.SingleOperatingCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已开通城市列表：每组首个城市上方显示索引字母；点选城市后通知首页并关闭选择页
 */
public class OperatingCityAdapter extends RecyclerView.Adapter<OperatingCityAdapter.ViewHolder> {
    private Context mContext;
    private List<SingleOperatingCity> mData;

    public OperatingCityAdapter(Context context, List<SingleOperatingCity> data) {
        mContext = context;
        // Null becomes an empty list, so getItemCount never fails.
        mData = data == null ? new ArrayList<SingleOperatingCity>() : data;
    }

    public void updateList(List<SingleOperatingCity> data) {
        mData = data == null ? new ArrayList<SingleOperatingCity>() : data;
        notifyDataSetChanged();
    }

    /**
     * 首个以该字母开头的城市位置，没有则返回-1
     */
    public int getPositionForSection(int sectionChar) {
        // A linear scan in list order: for rows A, A, B it returns 2 for 'B' and -1 for 'C'. Rows
        // with null or empty letters never match.
        for (int i = 0; i < mData.size(); i++) {
            String letters = mData.get(i).letters;
            if (letters != null && letters.length() > 0 && letters.charAt(0) == sectionChar) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_operating_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SingleOperatingCity city = mData.get(position);
        // Needs non-empty letters on every row; with rows A, A, B only positions 0 and 2 show a
        // header.
        if (position == getPositionForSection(city.letters.charAt(0))) {
            holder.mTxtLetter.setVisibility(View.VISIBLE);
            holder.mTxtLetter.setText(city.letters);
        } else {
            holder.mTxtLetter.setVisibility(View.GONE);
        }
        holder.mTxtCityName.setText(city.fullName);
        // A new listener per bind captures this row's city, so a reused holder never posts the
        // city of a previous row.
        holder.mTxtCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post("select_location_name", city.fullName);
                // 司机自己选了城市，定位结果不再覆盖首页显示
                UniqueValue.driverSelectLocationBySelf = true;
                // Finishes only when the adapter was built with an Activity context.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtLetter;
        TextView mTxtCityName;

        ViewHolder(View itemView) {
            super(itemView);
            mTxtLetter = (TextView) itemView.findViewById(R.id.txt_letter);
            mTxtCityName = (TextView) itemView.findViewById(R.id.txt_city_name);
        }
    }
}
