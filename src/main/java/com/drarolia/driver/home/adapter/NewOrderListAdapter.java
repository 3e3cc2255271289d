/*
 * Binds Order records to list rows, and the order's serviceType (1, 2, 4 or 8) decides which of
 * the route, passenger or seat, and distance views show and what the button says. After that,
 * every row fills the start time, the phone suffix, the addresses, the note, the total price, a
 * subsidy icon and a payment label. The payment label comes from comparing the status number with
 * a threshold picked by prePay. A click on a row's button passes the row position to the listener
 * set through setOnSnatchOrderImmediatelyClickListener. For serviceType 8, getDistance gives
 * straight-line kilometres from the device position held in static LocationData to the order's
 * depart and arrival points.
 */
package com.drarolia.driver.home.adapter;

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
import com.drarolia.driver.base.utils.AmountUtil;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.List;

public class NewOrderListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Order> mData;
    private OnSnatchOrderOrAcceptInvitationClickListener mOnSnatchOrderOrAcceptInvitationClickListener;

    public void setData(List<Order> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * A missing or empty current list is replaced by the caller's list object itself; otherwise
     * the new orders are appended.
     */
    public void addData(List<Order> data) {
        if (mData == null || mData.isEmpty()) {
            mData = data;
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void updateItemData(Order data) {

    }

    /**
     * The listener may stay null; the click handler checks it when the button is pressed, not when
     * the row is bound.
     */
    public void setOnSnatchOrderImmediatelyClickListener(OnSnatchOrderOrAcceptInvitationClickListener listener) {
        mOnSnatchOrderOrAcceptInvitationClickListener = listener;
    }

    public NewOrderListAdapter(Context context) {
        mContext = context;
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
        // The position is used as the id, so ids are not stable across setData or addData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the holder; recycled rows reuse
        // them through the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_new_order, null);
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
        // Each branch sets the visibility of every optional view it uses, because a recycled row
        // may come from another service type; a serviceType outside 1, 2, 4 and 8 skips all
        // branches and keeps the recycled row's state.
        if (mData.get(position).serviceType == 1) {

            holder.mTxtServiceType.setText(R.string.service_type_intercity_special_line);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // The count is adults plus children, so 2 adults and 1 child show "3人".
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults + mData.get(position).children), "人"));
            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            holder.mBtn.setText("立即抢单");
            holder.mTxtTag.setVisibility(View.GONE);
        } else if (mData.get(position).serviceType == 2) {
            holder.mTxtServiceType.setText(R.string.service_type_charter);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // Type 2 shows the vehicle seat count instead of passengers, e.g. 7 seats shows "7座".
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).vehicleSeats),
                    "座"));
            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            holder.mBtn.setText("立即抢单");
            holder.mTxtTag.setVisibility(View.GONE);
        } else if (mData.get(position).serviceType == 4) {
            holder.mTxtServiceType.setText(R.string.service_type_express_delivery);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            // Type 4 hides the count view entirely along with both distances.
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            holder.mBtn.setText("立即抢单");
            holder.mTxtTag.setVisibility(View.GONE);
        } else if (mData.get(position).serviceType == 8) {
            holder.mTxtServiceType.setText(R.string.service_type_downwind);
            // Type 8 hides the route and shows distances from the driver to the pickup and
            // drop-off points instead.
            holder.mTxtRoute.setVisibility(View.GONE);
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults + mData.get(position).children), "人"));
            // Location is built with longitude first, then latitude.
            float distanceFrom = getDistance(new Location(mData.get(position).departLng, mData.get(position).departLat));
            // A negative distance hides the view, though its text is still set below.
            holder.mTxtDistanceForDriveToFrom.setVisibility((distanceFrom < 0) ? View.GONE : View.VISIBLE);
            // The raw float is printed, so a distance of 2.5 shows "2.5KM".
            holder.mTxtDistanceForDriveToFrom.setText(StringUtil.toString(String.valueOf(distanceFrom), "KM"));
            float distanceTo = getDistance(new Location(mData.get(position).arrivalLng, mData.get(position).arrivalLat));
            holder.mTxtDistanceForDriveToTo.setVisibility((distanceTo < 0) ? View.GONE : View.VISIBLE);
            holder.mTxtDistanceForDriveToTo.setText(StringUtil.toString(String.valueOf(distanceTo), "KM"));
            holder.mBtn.setText("立即抢单 or 接受邀请 or 用户确认中");
            // Only type 8 shows the tag view; the other branches hide it.
            holder.mTxtTag.setVisibility(View.VISIBLE);
        }

        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).startDate,
            DateUtil.yyyyMMddHHmmDateTimeFormat.get()));
        String phone = mData.get(position).departPhone;
        // Shows the last four characters of the phone after "尾号"; the phone must be non-null and
        // at least four characters long, or substring throws.
        holder.mTxtPhone.setText(StringUtil.toString("尾号", phone.substring(phone.length() - 4)));
        holder.mTxtFromDetail.setText(mData.get(position).departAddress);
        holder.mTxtToDetail.setText(mData.get(position).arrivalAddress);
        holder.mTxtNote.setText(mData.get(position).note);
        // Both amounts are summed in cents before conversion, e.g. 1500 prepaid plus 500 postpaid
        // passes "2000" to AmountUtil.centToYuan.
        holder.mTxtPrice.setText(StringUtil.toString("¥", AmountUtil.centToYuan(String.valueOf(mData.get(position).prePayAmount + mData.get(position).postPayAmount))));
        // The subsidy icon shows only when postStatus equals 64 exactly.
        holder.mImgSubsidy.setVisibility(mData.get(position).postStatus == 64 ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind, capturing this bind's position, so a recycled
        // button always reports the row it currently shows.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSnatchOrderOrAcceptInvitationClickListener != null) {
                    mOnSnatchOrderOrAcceptInvitationClickListener.OnSnatchOrderOrAcceptInvitationClick(position);
                }
            }
        });

        // Cleared first so a recycled row never keeps an old label; statuses above the threshold
        // stay blank.
        holder.mTxtStatus.setText("");
        long status = mData.get(position).status;
        // prePay picks the threshold: a status below it reads "未支付", a status equal to it reads
        // "已支付", and a status above it shows nothing.
        if (mData.get(position).prePay) {
            if (status < 8388608L) {
                holder.mTxtStatus.setText("未支付");
            } else if (status == 8388608L) {
                holder.mTxtStatus.setText("已支付");
            }
        } else {
            if (status < 549755813888L) {
                holder.mTxtStatus.setText("未支付");
            } else if (status == 549755813888L) {
                holder.mTxtStatus.setText("已支付");
            }
        }
        return convertView;
    }

    private float getDistance(Location location) {
        // The device position from LocationData is used as stored, while the order point is
        // converted from WGS-84 to GCJ-02 before measuring.
        DPoint dPoint1 = new DPoint(LocationData.latitude, LocationData.longitude);
        DPoint dPoint2 = new DPoint(LocationConverter.wgs84ToGcj02(location).lat, LocationConverter.wgs84ToGcj02(location).lng);
        // The distance comes back in metres and is divided by 1000 into kilometres, so 2500 metres
        // gives 2.5.
        return CoordinateConverter.calculateLineDistance(dPoint1, dPoint2) / 1000;
    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls on recycled rows.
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
     * Receives the adapter position of the clicked row; callers can pass it to getItem to fetch
     * the order.
     */
    public interface OnSnatchOrderOrAcceptInvitationClickListener {
        void OnSnatchOrderOrAcceptInvitationClick(int position);
    }
}
