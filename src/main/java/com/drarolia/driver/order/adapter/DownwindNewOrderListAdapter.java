/*
 * Turns a list of orders into rows of a new-order list, each showing service type, time, stations,
 * note, the driver's share of the price, status text and an action button. The layout follows
 * serviceType: types 1, 2 and 4 show a route line. Type 8 instead shows the driver's distance to
 * the pick-up and drop-off points, and switches the button to an invitation label when the order
 * id is in the received-trip map. Each button tap is forwarded with its row position to the
 * listener set through setOnSnatchOrderImmediatelyClickListener.
 */
package com.drarolia.driver.order.adapter;

import android.content.Context;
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
import com.drarolia.driver.base.bean.Invitation;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.common.location.LocationData;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.OrderStatusUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.util.List;
import java.util.Map;

public class DownwindNewOrderListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Order> mData;
    /**
     * Keyed by orderId; getView only checks whether a non-null entry exists, and the map must be
     * set before any serviceType 8 row is bound.
     */
    private Map<String, Invitation> mReceivedTripMap;
    private Map<String, Invitation> mIssuedOrderMap;
    private OnSnatchOrderOrAcceptInvitationClickListener mOnSnatchOrderOrAcceptInvitationClickListener;

    public DownwindNewOrderListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setIssuedOrderData(Map<String, Invitation> mIssuedOrderMap) {
        this.mIssuedOrderMap = mIssuedOrderMap;
    }

    /**
     * Only stores the map and does not notify, so visible rows show the new invitation state only
     * when they are next bound.
     */
    public void setReceivedTripData(Map<String, Invitation> mReceivedTripMap) {
        this.mReceivedTripMap = mReceivedTripMap;
    }

    public void setData(List<Order> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, or keeps the given list when none is set.
     */
    public void addData(List<Order> data) {
        if (mData == null) {
            mData = data;
        } else {
            // addAll grows the list object stored earlier, including one the caller passed to
            // setData.
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Later rows move up by one; notifying rebinds them so each row's button listener captures its
     * new position. An index outside the list throws IndexOutOfBoundsException.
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
        // Ids are positions, so they change when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // Final so the button's click listener can reach this row's holder.
        final ViewHolder finalHolder;
        if (convertView == null) {
            rowView = View.inflate(mContext, R.layout.item_list_downwind_new_order, null);
            finalHolder = new ViewHolder();
            finalHolder.mViewRoot = (LinearLayout) rowView.findViewById(R.id.view_root);
            finalHolder.mTxtTime = (TextView) rowView.findViewById(R.id.txt_time);
            finalHolder.mTxtTag = (TextView) rowView.findViewById(R.id.txt_tag);
            finalHolder.mTxtServiceType = (TextView) rowView.findViewById(R.id.txt_service_type);
            finalHolder.mTxtRoute = (TextView) rowView.findViewById(R.id.txt_route);
            finalHolder.mTxtFromDetail = (TextView) rowView.findViewById(R.id.txt_from_detail);
            finalHolder.mTxtDistanceForDriveToFrom = (TextView) rowView.findViewById(R.id.txt_distance_for_driver_to_from);
            finalHolder.mTxtToDetail = (TextView) rowView.findViewById(R.id.txt_to_detail);
            finalHolder.mTxtDistanceForDriveToTo = (TextView) rowView.findViewById(R.id.txt_distance_for_driver_to_to);

            finalHolder.mTxtNote = (TextView) rowView.findViewById(R.id.txt_note);
            finalHolder.mTxtStatus = (TextView) rowView.findViewById(R.id.txt_status);
            finalHolder.mTxtTotalPassengerOrSeats = (TextView) rowView.findViewById(R.id.txt_total_passenger_or_seats);
            finalHolder.mTxtPrice = (TextView) rowView.findViewById(R.id.txt_price);
            finalHolder.mBtn = (Button) rowView.findViewById(R.id.btn);

            rowView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // Reset on every bind because a recycled row may still carry the invitation label from a
        // serviceType 8 item.
        finalHolder.mBtn.setText("立即抢单");
        // serviceType picks the layout: 1, 2 and 4 show a route, and 8 shows distances and
        // invitation state. Any other value keeps those views as the recycled row left them.
        if (getItem(position).serviceType == 1) {
            finalHolder.mTxtServiceType.setText(R.string.service_type_intercity_special_line);
            finalHolder.mTxtRoute.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty covers both null and "", and in either case the route is built
            // from the departure and arrival station names and a dash.
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                finalHolder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                finalHolder.mTxtRoute.setText(mData.get(position).lineName);
            }
            finalHolder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // The passenger count is adults plus children, e.g. 2 adults and 1 child give "3"
            // followed by 人.
            finalHolder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults + mData.get(position).children), "人"));
            finalHolder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            finalHolder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            finalHolder.mTxtTag.setVisibility(View.GONE);
        } else if (getItem(position).serviceType == 2) {
            finalHolder.mTxtServiceType.setText(R.string.service_type_charter);
            finalHolder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                finalHolder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                finalHolder.mTxtRoute.setText(mData.get(position).lineName);
            }
            finalHolder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // Charter shows the vehicle's seat count instead of passengers.
            finalHolder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).vehicleSeats), "座"));
            finalHolder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            finalHolder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            finalHolder.mTxtTag.setVisibility(View.GONE);
        } else if (getItem(position).serviceType == 4) {
            finalHolder.mTxtServiceType.setText(R.string.service_type_express_delivery);
            finalHolder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                finalHolder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                finalHolder.mTxtRoute.setText(mData.get(position).lineName);
            }
            // Express delivery shows no count.
            finalHolder.mTxtTotalPassengerOrSeats.setVisibility(View.GONE);
            finalHolder.mTxtDistanceForDriveToFrom.setVisibility(View.GONE);
            finalHolder.mTxtDistanceForDriveToTo.setVisibility(View.GONE);
            finalHolder.mTxtTag.setVisibility(View.GONE);
        } else if (getItem(position).serviceType == 8) {
            finalHolder.mTxtServiceType.setText(R.string.service_type_downwind);
            finalHolder.mTxtRoute.setVisibility(View.GONE);
            finalHolder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            finalHolder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults + mData.get(position).children), "人"));

            // Distances are in km from the driver. A negative result hides the view, though the
            // text is set either way. For example, 3456 m gives 3.456 and formats as 3.46 before
            // the KM unit.
            float distanceToFrom = getDistance(new Location(mData.get(position).departLng, mData.get(position).departLat));
            finalHolder.mTxtDistanceForDriveToFrom.setVisibility(distanceToFrom < 0 ? View.GONE : View.VISIBLE);
            finalHolder.mTxtDistanceForDriveToFrom.setText(StringUtil.toString(String.format("%.2f", distanceToFrom), "KM"));
            float distanceToTo = getDistance(new Location(mData.get(position).arrivalLng, mData.get(position).arrivalLat));
            finalHolder.mTxtDistanceForDriveToTo.setVisibility(distanceToTo < 0 ? View.GONE : View.VISIBLE);
            finalHolder.mTxtDistanceForDriveToTo.setText(StringUtil.toString(String.format("%.2f", distanceToTo), "KM"));

            // Needs mReceivedTripMap to be set; a non-null entry for this orderId switches the
            // button to the invitation label and shows the tag.
            if (mReceivedTripMap.get(mData.get(position).orderId) != null) {  //收到了邀请
                finalHolder.mBtn.setText("接受邀请");
                finalHolder.mTxtTag.setVisibility(View.VISIBLE);
            } else {
                finalHolder.mBtn.setText("立即抢单");
                finalHolder.mTxtTag.setVisibility(View.GONE);
            }
        }


        // The fields below are bound for every service type.
        finalHolder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).startDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get()));
        finalHolder.mTxtFromDetail.setText(mData.get(position).departStationName);
        finalHolder.mTxtToDetail.setText(mData.get(position).arrivalStationName);

        if (TextUtils.isEmpty(mData.get(position).note)) {
            finalHolder.mTxtNote.setText("订单留言：无");
        } else {
            finalHolder.mTxtNote.setText("订单留言：" + mData.get(position).note);
        }
        // The four charges are summed, multiplied by driverShare and divided by 100 twice, so
        // charges count in hundredths of a yuan and driverShare in percent. For example, (10000 +
        // 500 + 0 + 0) × 80 / 100 / 100 gives 84.0, shown as 84.00 after ¥.
        finalHolder.mTxtPrice.setText(StringUtil.toString("¥", String.format("%.2f", (double) ((mData.get(position).basicCharge + mData.get(position).extraCharge + mData.get(position).arrivalOutOfRangeCharge + mData.get(position).departOutOfRangeCharge) * mData.get(position).driverShare / 100.0 / 100.0))));

        finalHolder.mTxtStatus.setText(OrderStatusUtil.orderStatus(mData.get(position).status));

        // A new listener is attached on each bind, replacing the one from the row's previous item,
        // so the captured position matches the item now shown.
        finalHolder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored without a listener or while the trimmed button text is the
                // pending-confirmation label. This adapter never sets that label itself, but the
                // listener receives the button and may change its text.
                if (mOnSnatchOrderOrAcceptInvitationClickListener != null && !finalHolder.mBtn.getText().toString().trim().equals("用户确认中")) {
                    mOnSnatchOrderOrAcceptInvitationClickListener.OnSnatchOrderOrAcceptInvitationClick(position, finalHolder.mBtn);
                }
            }
        });

        return rowView;
    }

    /**
     * Straight-line distance from the driver's position in LocationData to the given point, which
     * is first converted from WGS-84 to GCJ-02. The metres returned by calculateLineDistance are
     * divided by 1000 to give kilometres.
     */
    private float getDistance(Location location) {
        return CoordinateConverter.calculateLineDistance(new DPoint(LocationData.latitude, LocationData.longitude),
                new DPoint(LocationConverter.wgs84ToGcj02(location).lat, LocationConverter.wgs84ToGcj02(location).lng)) / 1000.0f;
    }

    /**
     * Replaces any earlier listener; passing null stops button taps from being forwarded.
     */
    public void setOnSnatchOrderImmediatelyClickListener(OnSnatchOrderOrAcceptInvitationClickListener mListener) {
        this.mOnSnatchOrderOrAcceptInvitationClickListener = mListener;
    }

    public void updateItemData(Order order) {
    }


    /**
     * Child views of one inflated row, looked up once and reused when the row is recycled.
     */
    static
    class ViewHolder {
        LinearLayout mViewRoot;
        TextView mTxtTime;
        TextView mTxtTag;
        TextView mTxtServiceType;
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
     * Implemented by the list's owner to act on a row's button tap; it receives the adapter
     * position and the button itself.
     */
    public interface OnSnatchOrderOrAcceptInvitationClickListener {
        void OnSnatchOrderOrAcceptInvitationClick(int position, Button btn);
    }
}
