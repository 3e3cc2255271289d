/*
 * Binds a list of orders to rows of a driver-facing list, inflating one row layout per order and
 * reusing recycled rows through a ViewHolder kept in each row's tag. Callers fill the list with
 * setData or grow it with addData. getView then reads mData at each position and uses serviceType
 * to decide which route, headcount or seats, and distance fields are shown. Distances come from
 * getDistance, which measures from the device location held in LocationData. Taps on a row's
 * button go to the listener registered through setOnSnatchOrderImmediatelyClickListener, together
 * with the row position.
 */
package com.drarolia.driver.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.common.location.LocationData;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.OrderStatusUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.List;

public class ReceivedNoTravelOrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied: setData, and addData on an empty adapter, store the caller's
     * list, and later addData calls append into that same list. It is null until set, and getCount
     * treats that as zero rows.
     */
    private List<Order> mData;

    /**
     * Optional; the button handler checks it for null, so taps do nothing when no listener is set.
     */
    private OnSnatchOrderOrAcceptInvitationClickListener mOnSnatchOrderOrAcceptInvitationClickListener;

    public ReceivedNoTravelOrderAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Order> data) {
        mData = data;
        // Each change calls notifyDataSetChanged so the list re-queries getCount and rebinds the
        // visible rows.
        notifyDataSetChanged();
    }

    /**
     * New items are appended onto the current list, or become the list when none is set.
     */
    public void addData(List<Order> data) {
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void updateItemData(Order data) {
    }

    /**
     * Later positions shift down by one, and the refresh rebinds rows so their button listeners
     * capture the new positions.
     */
    public void removeData(int position) {
        mData.remove(position);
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
        // The position doubles as the id, so ids do not stay with an order across removeData or
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row view; a recycled row gets its
        // cached holder back from the tag, so the findViewById calls run once per row view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_received_no_travel_order, null);
            holder = new ViewHolder();
            holder.mViewRoot = (LinearLayout) convertView.findViewById(R.id.view_root);
            holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.mImgSubsidy = (ImageView) convertView.findViewById(R.id.img_subsidy);
            holder.mTxtTag = (TextView) convertView.findViewById(R.id.txt_tag);
            holder.mTxtServiceType = (TextView) convertView.findViewById(R.id.txt_service_type);
            holder.mTxtPhone = (TextView) convertView.findViewById(R.id.txt_phone);
            holder.mTxtRoute = (TextView) convertView.findViewById(R.id.txt_route);
            holder.mTxtFromDetail = (TextView) convertView.findViewById(R.id.txt_from_detail);
            holder.mTxtDistanceForDriveToFrom = (TextView) convertView.findViewById(R.id.txt_distance_for_driver_to_from);
            holder.mTxtToDetail = (TextView) convertView.findViewById(R.id.txt_to_detail);
            holder.mTxtDistanceForDriveToTo = (TextView) convertView.findViewById(R.id.txt_distance_for_driver_to_to);
            holder.mTxtNote = (TextView) convertView.findViewById(R.id.txt_note);
            holder.mTxtStatus = (TextView) convertView.findViewById(R.id.txt_status);
            holder.mTxtTotalPassengerOrSeats = (TextView) convertView.findViewById(R.id.txt_total_passenger_or_seats);
            holder.mTxtPrice = (TextView) convertView.findViewById(R.id.txt_price);
            holder.mBtn = (Button) convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // region view content
        // 城际专线
        if (mData.get(position).serviceType == 1) {
            // Each branch sets visibility for the route, headcount and both distance views,
            // because a recycled row may still show views from another service type. When lineName
            // is empty, the route falls back to the two station names joined by "-".
            holder.mTxtServiceType.setText(R.string.service_type_intercity_special_line);

            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }

            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // Headcount is adults plus children, so 2 adults and 1 child show as 3人.
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults + mData.get(position).children), "人"));

            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);

            holder.mTxtTag.setVisibility(View.GONE);
        // 包车
        } else if (mData.get(position).serviceType == 2) {
            holder.mTxtServiceType.setText(R.string.service_type_charter);

            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }

            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // Charter rows show the vehicle's seat count with the 座 suffix instead of a passenger
            // count.
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).vehicleSeats), "座"));

            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);

            holder.mTxtTag.setVisibility(View.GONE);

        // 快递
        } else if (mData.get(position).serviceType == 4) {
            holder.mTxtServiceType.setText(R.string.service_type_express_delivery);

            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }

            // Express rows show no headcount at all.
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.GONE);

            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);

            holder.mTxtTag.setVisibility(View.GONE);
        // 顺风车
        } else if (mData.get(position).serviceType == 8) {
            holder.mTxtServiceType.setText(R.string.service_type_downwind);

            holder.mTxtRoute.setVisibility(View.GONE);

            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults + mData.get(position).children), "人"));

            // Only downwind rows show driver distances: one to the departure point and one to the
            // arrival point, each in kilometres to two decimals, so 1234 m shows as 1.23KM. A
            // negative result hides its view, although the text is still set.
            float distanceForDriveToFrom = getDistance(new Location(mData.get(position).departLng, mData.get(position).departLat));
            holder.mTxtDistanceForDriveToFrom.setVisibility(distanceForDriveToFrom < 0 ? View.GONE : View.VISIBLE);
            holder.mTxtDistanceForDriveToFrom.setText(StringUtil.toString(String.format("%.2f", distanceForDriveToFrom), "KM"));

            float distanceForDriveToTo = getDistance(new Location(mData.get(position).arrivalLng, mData.get(position).arrivalLat));
            holder.mTxtDistanceForDriveToTo.setVisibility(distanceForDriveToTo < 0 ? View.GONE : View.VISIBLE);
            holder.mTxtDistanceForDriveToTo.setText(StringUtil.toString(String.format("%.2f", distanceForDriveToTo), "KM"));
        }

        // startDate is treated as epoch milliseconds and formatted with DateUtil's year-to-minute
        // pattern.
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).startDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get()));

        // Only the last four characters of departPhone appear after 尾号, so the value must be
        // non-null and at least four characters long; a number ending in 5678 shows as 尾号5678.
        holder.mTxtPhone.setText(StringUtil.toString("尾号", mData.get(position).departPhone.substring(mData.get(position).departPhone.length() - 4)));

        holder.mTxtFromDetail.setText(mData.get(position).departStationName);
        holder.mTxtToDetail.setText(mData.get(position).arrivalStationName);
        // A null or empty note shows 无 rather than an empty label.
        if (TextUtils.isEmpty(mData.get(position).note)) {
            holder.mTxtNote.setText("订单留言：无");
        } else {
            holder.mTxtNote.setText("订单留言：" + mData.get(position).note);
        }

        // 司机收益 = 各项费用之和 * 司机分成比例（分转元）
        holder.mTxtPrice.setText(StringUtil.toString(
                "¥", String.format("%.2f", (mData.get(position).basicCharge + mData.get(position).basicPrice + mData.get(position).arrivalOutOfRangeCharge + mData.get(position).departOutOfRangeCharge) * mData.get(position).driverShare / 100D / 100D)));

        // The subsidy image appears only when postStatus is exactly 64. Any other value hides it,
        // which also resets recycled rows.
        holder.mImgSubsidy.setVisibility(mData.get(position).postStatus == 64L ? View.VISIBLE : View.GONE);

        // The status code is turned into display text by OrderStatusUtil.
        holder.mTxtStatus.setText(OrderStatusUtil.orderStatus(mData.get(position).status));

        // A new listener is attached on every bind so that it captures this call's position. The
        // receiver gets that position, which it can pass to getItem, along with the tapped button.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSnatchOrderOrAcceptInvitationClickListener != null) {
                    mOnSnatchOrderOrAcceptInvitationClickListener.OnSnatchOrderOrAcceptInvitationClick(position, (Button) v);
                }
            }
        });
        // endregion view content

        return convertView;
    }

    /**
     * Returns the straight-line distance in kilometres from the device location in LocationData to
     * the given point. Callers build the Location with longitude first. The point goes through
     * LocationConverter.wgs84ToGcj02 twice, once for latitude and once for longitude. AMap's
     * calculateLineDistance returns metres, hence the division by 1000.
     */
    private float getDistance(Location location) {
        return CoordinateConverter.calculateLineDistance(
                new DPoint(LocationData.latitude, LocationData.longitude),
                new DPoint(LocationConverter.wgs84ToGcj02(location).lat, LocationConverter.wgs84ToGcj02(location).lng)) / 1000f;
    }

    /**
     * Cached child views of one row, stored in the row's tag so that recycled rows skip the
     * lookups.
     */
    static class ViewHolder {
        LinearLayout mViewRoot;
        TextView mTxtTime;
        ImageView mImgSubsidy;
        TextView mTxtTag;
        TextView mTxtServiceType;
        TextView mTxtPhone;
        TextView mTxtRoute;
        TextView mTxtFromDetail;
        TextView mTxtDistanceForDriveToFrom;
        TextView mTxtToDetail;
        TextView mTxtDistanceForDriveToTo;
        TextView mTxtNote;
        TextView mTxtStatus;
        TextView mTxtTotalPassengerOrSeats;
        TextView mTxtPrice;
        Button mBtn;
    }

    /**
     * Row button callback: pos is the adapter position at bind time and btn is the button that was
     * tapped.
     */
    public interface OnSnatchOrderOrAcceptInvitationClickListener {
        void OnSnatchOrderOrAcceptInvitationClick(int pos, Button btn);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnSnatchOrderImmediatelyClickListener(OnSnatchOrderOrAcceptInvitationClickListener listener) {
        mOnSnatchOrderOrAcceptInvitationClickListener = listener;
    }

}
