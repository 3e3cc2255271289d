/*
 * Binds a list of OrderDBModel orders to rows of the item_list_except_downwind_new_order layout.
 * Each row shows the service type, route, time, stations, note, driver price and status, and
 * serviceType 8 rows also show distances from the driver. Callers hand over the list with setData
 * or addData, both of which refresh the view. getView then reads the order at the row's position
 * and reuses a ViewHolder stored in the row's tag. A tap on a row's button is passed to the
 * registered listener with the row position, and nothing happens when no listener is set.
 */
package com.drarolia.driver.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.common.location.LocationData;
import com.drarolia.driver.base.db.model.OrderDBModel;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.OrderStatusUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.List;

public class ExceptDownwindNewOrderListAdapter extends BaseAdapter {

    /**
     * Used only to inflate row layouts in getView.
     */
    private Context                                       mContext;
    /**
     * Backing list, held by reference rather than copied; it is null until setData or addData
     * runs, and getCount reports 0 while it is null.
     */
    private List<OrderDBModel> mData;
    /**
     * Optional; while it is null, button taps do nothing.
     */
    private OnSnatchOrderOrAcceptInvitationClickListener mOnSnatchOrderOrAcceptInvitationClickListener;

    public ExceptDownwindNewOrderListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<OrderDBModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Requires a held list and 0 <= position < size, otherwise the List call throws. Later items
     * shift down by one, and the refresh rebinds rows so their button listeners report the new
     * positions.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, or keeps the given list when none is held, then triggers a
     * refresh.
     */
    public void addData(List<OrderDBModel> data) {
        // Adopting the given list by reference means later addData and removeData calls also
        // change the caller's list.
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }

        notifyDataSetChanged();
    }

    public void updateItemData(OrderDBModel orderDBModel) {
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public OrderDBModel getItem(int position) {
        // Returns null instead of throwing for a position past the end: with 3 items, position 3
        // gives 3 + 1 <= 3, which is false, so the result is null. A negative position still
        // reaches List.get.
        if (mData == null || !(position + 1 <= mData.size())) {
            return null;
        } else {
            return mData.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are removed or the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its views are looked up once; the ViewHolder kept in the tag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_except_downwind_new_order, null);
            holder = new ViewHolder();
            holder.mViewRoot = (LinearLayout) convertView.findViewById(R.id.view_root);
            holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.mTxtTag = (TextView) convertView.findViewById(R.id.txt_tag);
            holder.mTxtServiceType = (TextView) convertView.findViewById(R.id.txt_service_type);
            holder.mTxtRoute = (TextView) convertView.findViewById(R.id.txt_route);
            holder.mTxtFromDetail = (TextView) convertView.findViewById(R.id.txt_from_detail);
            holder.mTxtDistanceForDriveToFrom = (TextView) convertView.findViewById(R.id
                    .txt_distance_for_driver_to_from);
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

        // Each branch sets the visibility of every type-specific view itself, because a recycled
        // row may still carry the settings of an earlier row with another type.
        if (mData.get(position).serviceType == 1) {
            holder.mTxtServiceType.setText(R.string.service_type_intercity_special_line);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            // The line name wins; without one, the route reads depart station, a dash, then
            // arrival station.
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-",
                        mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // Passenger count is adults plus children, so 2 adults and 1 child show "3人".
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults +
                    mData.get(position).children), "人"));
            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            holder.mTxtTag.setVisibility(View.GONE);

        } else if (mData.get(position).serviceType == 2) {
            holder.mTxtServiceType.setText(R.string.service_type_charter);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-",
                        mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // Charter rows show the vehicle's seat count instead of a passenger count.
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).vehicleSeats), "座"));
            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            holder.mTxtTag.setVisibility(View.GONE);

        } else if (mData.get(position).serviceType == 4) {
            holder.mTxtServiceType.setText(R.string.service_type_express_delivery);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-",
                        mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            holder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            holder.mTxtTag.setVisibility(View.GONE);

        } else if (mData.get(position).serviceType == 8) {
            holder.mTxtServiceType.setText(R.string.service_type_downwind);
            holder.mTxtRoute.setVisibility(View.GONE);
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults +
                    mData.get(position).children), "人"));

            // Only type 8 rows measure distances from the driver. A negative result hides the
            // label, but its text is set either way.
            float driverDistanceToFrom = getDistance(new Location(mData.get(position).departLng, mData.get(position)
                    .departLat));
            holder.mTxtDistanceForDriveToFrom.setVisibility(driverDistanceToFrom < 0 ? View.GONE : View.VISIBLE);
            // String.valueOf prints the float unrounded, so 3.2567 shows as "3.2567KM".
            holder.mTxtDistanceForDriveToFrom.setText(StringUtil.toString(String.valueOf(driverDistanceToFrom), "KM"));

            float driverDistanceToTo = getDistance(new Location(mData.get(position).arrivalLng, mData.get(position)
                    .arrivalLat));
            holder.mTxtDistanceForDriveToTo.setVisibility(driverDistanceToTo < 0 ? View.GONE : View.VISIBLE);
            holder.mTxtDistanceForDriveToTo.setText(StringUtil.toString(String.valueOf(driverDistanceToTo), "KM"));
            holder.mTxtTag.setVisibility(View.GONE);

        }
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).endDate,
                DateUtil.yyyyMMddHHmmDateTimeFormat.get()));

        holder.mTxtFromDetail.setText(mData.get(position).departStationName);
        holder.mTxtToDetail.setText(mData.get(position).arrivalStationName);
        // A null or empty note shows a fixed label; otherwise the note text follows the label.
        if (TextUtils.isEmpty(mData.get(position).note)) {
            holder.mTxtNote.setText("订单留言：无");
        } else {
            holder.mTxtNote.setText("订单留言:" + mData.get(position).note);
        }

        // The four charges are summed, cast to double, multiplied by driverShare and divided by
        // 100 twice, then formatted to two decimals. For example, a sum of 5000 with driverShare
        // 80 gives 5000 * 80 / 10000 = 40, which shows as "¥40.00".
        holder.mTxtPrice.setText(StringUtil.toString("¥", String.format("%.2f", ((double) (mData.get(position)
                .basicCharge + mData.get(position).basicPrice + mData.get(position).arrivalOutOfRangeCharge +
                mData.get(position).departOutOfRangeCharge)) * mData.get(position).driverShare / 100. / 100.)));

        holder.mTxtStatus.setText(OrderStatusUtil.orderStatus(mData.get(position).status));
        // Status text and colour both come from OrderStatusUtil; Color.parseColor throws
        // IllegalArgumentException if the returned string is not a colour it can parse.
        holder.mTxtStatus.setTextColor(Color.parseColor(OrderStatusUtil.orderStatusTextColor(mData.get(position)
                .status)));

        // The listener is replaced on every bind, so a recycled button reports this row's position
        // rather than the one it was first created for.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSnatchOrderOrAcceptInvitationClickListener != null)
                    mOnSnatchOrderOrAcceptInvitationClickListener.OnSnatchOrderOrAcceptInvitationClick(position);
            }
        });

        return convertView;
    }

    // Distance in km from the driver's current position to the target (target given in WGS84)
    private float getDistance(Location targetLocation) {
        // The driver point is read from LocationData as is, and the target goes through
        // wgs84ToGcj02 once for each of its two coordinates. AMap's calculateLineDistance returns
        // metres, so dividing by 1000 turns 2500 m into 2.5.
        return CoordinateConverter.calculateLineDistance(new DPoint(LocationData.latitude, LocationData.longitude),
                new DPoint(LocationConverter.wgs84ToGcj02(targetLocation).lat, LocationConverter.wgs84ToGcj02
                        (targetLocation).lng)) / 1000;
    }

    /**
     * Replaces any earlier listener; passing null turns button callbacks off.
     */
    public void setOnSnatchOrderImmediatelyClickListener(OnSnatchOrderOrAcceptInvitationClickListener listener) {
        mOnSnatchOrderOrAcceptInvitationClickListener = listener;
    }


    /**
     * Caches a row's views so each one is found only once per inflated row.
     */
    static class ViewHolder {
        LinearLayout mViewRoot;
        TextView     mTxtTime;
        TextView     mTxtTag;
        TextView mTxtServiceType;
        TextView mTxtRoute;
        TextView mTxtFromDetail;                   //发车地标 txt_from_detail
        TextView mTxtDistanceForDriveToFrom;       //司机至发车地距离 txt_distance_for_driver_to_from
        TextView mTxtToDetail;                     //到达地标
        TextView mTxtDistanceForDriveToTo;         //司机至到达地距离
        TextView mTxtNote;                         //客户留言
        TextView mTxtStatus;                       //订单状态
        TextView mTxtTotalPassengerOrSeats;        //乘客人数 或 订车数量
        TextView mTxtPrice;                        //订单价格
        Button   mBtn;
    }


    /**
     * Receives the adapter position of the tapped row, which indexes the adapter's current list.
     */
    public interface OnSnatchOrderOrAcceptInvitationClickListener {
        void OnSnatchOrderOrAcceptInvitationClick(int position);
    }
}
