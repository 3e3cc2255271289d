/*
 * Supplies list rows for orders grouped by the month of each order's updateDate. A row shows a
 * year-and-month header only when it is the first row of that month in the list, followed by the
 * service type, the update time and the driver's amount. setData replaces the backing list and
 * addData appends to it. Month and year come from Calendar in the default time zone, so the
 * grouping depends on that zone.
 */
package com.drarolia.driver.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyWalletAdapter extends BaseAdapter {
    private Context mContext;
    private List<Order> mData;

    public MyWalletAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Order> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<Order> data) {
        // When nothing is set yet this works like setData; otherwise the earlier list itself is
        // extended in place.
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
    public Order getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_my_wallet, null);
            holder = new ViewHolder();
            holder.mLLayoutTitle = (LinearLayout) convertView.findViewById(R.id.llayout_title);
            holder.mTxtTitle = (TextView) convertView.findViewById(R.id.txt_title);
            holder.mTxtType = (TextView) convertView.findViewById(R.id.txt_type);
            holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.mTxtAmount = (TextView) convertView.findViewById(R.id.txt_amount);
            holder.mViewDivider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Calendar months are zero-based (January is 0), hence the + 1 when the header text is
        // built below.
        int month = getMonthForPosition(position);
        int year = getYearForPosition(position);
        // The header shows only on the first row with this year and month, found by scanning from
        // the top, so rows of one month share one header only when they sit next to each other.
        int firstAppearPos = getFirstAppearPositionForMonthAndYear(year, month);
        if (position == firstAppearPos)
            holder.mLLayoutTitle.setVisibility(View.VISIBLE);
        else
            holder.mLLayoutTitle.setVisibility(View.GONE);
        // The title text is set on every row, even when its header is hidden.
        holder.mTxtTitle.setText(StringUtil.toString(String.valueOf(year), "年", String.valueOf(month + 1), "月份收支"));
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).updateDate, DateUtil.yyyyMMddHHmmssDateTimeFormat.get()));

        // Types 1, 2, 4 and 8 map to string resources; any other value sets no text here.
        if (mData.get(position).serviceType == 1)
            holder.mTxtType.setText(R.string.service_type_intercity_special_line);
        else if (mData.get(position).serviceType == 2)
            holder.mTxtType.setText(R.string.service_type_charter);
        else if (mData.get(position).serviceType == 4)
            holder.mTxtType.setText(R.string.service_type_express_delivery);
        else if (mData.get(position).serviceType == 8)
            holder.mTxtType.setText(R.string.service_type_downwind);
        // The four charges are summed, multiplied by driverShare, divided by 100 twice and
        // formatted to two decimals. For example, charges totalling 5,000 with driverShare 80 give
        // 5000 × 80 / 10000 = 40.00, shown as "40.00元". %.2f uses the default locale for the
        // decimal separator.
        holder.mTxtAmount.setText(StringUtil.toString(String.format("%.2f", (mData.get(position).basicCharge + mData.get(position).extraCharge + mData.get(position).arrivalOutOfRangeCharge + mData.get(position).departOutOfRangeCharge) * mData.get(position).driverShare / 100.0 / 100.0), "元"));
        holder.mViewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        LinearLayout mLLayoutTitle;
        TextView mTxtTitle;
        TextView mTxtType;
        TextView mTxtTime;
        TextView mTxtAmount;
        View mViewDivider;
    }

    /**
     * A linear scan from the top, so each getView call costs time in proportion to the list
     * length. It returns -1 when no row matches, which cannot happen for a year and month taken
     * from a row of this list.
     */
    private int getFirstAppearPositionForMonthAndYear(int targetYear, int targetMonth) {
        for (int i = 0; i < getCount(); i++) {
            long currentCreateDate = mData.get(i).updateDate;
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(currentCreateDate));
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            if (year == targetYear && month == targetMonth)
                return i;
        }
        return -1;
    }

    private int getMonthForPosition(int position) {
        long createDate = mData.get(position).updateDate;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(createDate));
        return c.get(Calendar.MONTH);
    }

    private int getYearForPosition(int position) {
        long createDate = mData.get(position).updateDate;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(createDate));
        return c.get(Calendar.YEAR);
    }
}
