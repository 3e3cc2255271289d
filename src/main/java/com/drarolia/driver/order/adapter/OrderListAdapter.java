/*
 * Binds a list of Order objects to rows of the item_list_order layout. Each row shows the order's
 * type, route, time, masked phone, stations, driver price, subsidy mark and status. Callers pass
 * the list through setData or addData, and getView reads the row's order by position through a
 * ViewHolder cached in the row tag. The call button opens a dialog that leads to the phone dialer.
 * Which action buttons appear depends on service type, status text, a status bit and the mIsShow
 * flag. Confirm taps go to the listener set with setOnConfirmListener, with the row position.
 */
package com.drarolia.driver.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.OrderStatusUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.driving.ui.view.TelDialog;

import java.util.List;

@Deprecated
public class OrderListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, build the phone dialogs and start the dialer activity.
     */
    private Context mContext;
    /**
     * Held by reference and null until setData or addData; getCount treats null as empty, but
     * getItem does not.
     */
    private List<Order> mData;
    private OnConfirmListener mOnConfirmListener;
    /**
     * Starts true; decides whether the call button appears in rows whose status logic would
     * otherwise show it.
     */
    private boolean mIsShow = true;

    public OrderListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Order> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, or keeps the given list when none is held.
     */
    public void addData(List<Order> data) {
        // When no list is held, the caller's own list is adopted, so later addData calls also
        // append to it.
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }

        notifyDataSetChanged();
    }

    public void updateItemData(Order order) {
    }

    /**
     * Returns the held list itself, so changes made through it only appear once the adapter is
     * refreshed.
     */
    public List<Order> getData() {
        return mData;
    }

    /**
     * No refresh is triggered here, so rows already on screen keep their old call-button state
     * until they are bound again.
     */
    public void setCallPhoneView(boolean isShow) {
        mIsShow = isShow;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Order getItem(int position) {
        // Has no null or bounds check: a missing list or out-of-range position throws.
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
            convertView = View.inflate(mContext, R.layout.item_list_order, null);
            holder = new ViewHolder();
            holder.mViewRoot = (LinearLayout) convertView.findViewById(R.id.view_root);
            holder.mTxtTime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.mImgSubsidy = (ImageView) convertView.findViewById(R.id.img_subsidy);
            holder.mTxtServiceType = (TextView) convertView.findViewById(R.id.txt_service_type);
            holder.mTxtPhone = (TextView) convertView.findViewById(R.id.txt_phone);
            holder.mTxtRoute = (TextView) convertView.findViewById(R.id.txt_route);
            holder.mTxtFromDetail = (TextView) convertView.findViewById(R.id.txt_from_detail);
            holder.mTxtToDetail = (TextView) convertView.findViewById(R.id.txt_to_detail);
            holder.mTxtStatus = (TextView) convertView.findViewById(R.id.txt_status);
            holder.mTxtTotalPassengerOrSeats = (TextView) convertView.findViewById(R.id.txt_total_passenger_or_seats);
            holder.mTxtPrice = (TextView) convertView.findViewById(R.id.txt_price);
            holder.mTxtCallPhone = (TextView) convertView.findViewById(R.id.btn_call_phone);
            holder.mTxtNext = (TextView) convertView.findViewById(R.id.btn_next);
            holder.mTxtConfirm = (TextView) convertView.findViewById(R.id.btn_confirm);
            holder.mTxtAssign = (TextView) convertView.findViewById(R.id.txt_assign);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each type sets the route and count views it uses, because recycled rows keep earlier
        // settings. Route text prefers lineName over "depart-arrival", and charter rows count
        // seats instead of passengers.
        if (mData.get(position).serviceType == 1) {
            holder.mTxtServiceType.setText(R.string.service_type_intercity_special_line);
            holder.mTxtRoute.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-",
                        mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }

            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults +
                    mData.get(position).children), "人"));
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
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).vehicleSeats), "座"));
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
        } else if (mData.get(position).serviceType == 8) {
            holder.mTxtServiceType.setText(R.string.service_type_downwind);
            holder.mTxtRoute.setVisibility(View.GONE);
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults +
                    mData.get(position).children), "人"));
        }

        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).endDate,
                DateUtil.yyyyMMddHHmmDateTimeFormat.get()));

        // departPhone must not be null. An 11-character value shows only its last four characters,
        // so "12345678901" gives "尾号8901"; any other length shows a fixed error label.
        String phone = mData.get(position).departPhone;
        if (phone.length() == 11) {
            holder.mTxtPhone.setText(StringUtil.toString("尾号", phone.substring(phone.length() - 4)));
        } else {
            holder.mTxtPhone.setText("号码错误");
        }

        holder.mTxtFromDetail.setText(mData.get(position).departStationName);
        holder.mTxtToDetail.setText(mData.get(position).arrivalStationName);
        // Same price rule as the row's driver share: the charge sum times driverShare divided by
        // 10000, so 5000 at share 80 shows "¥40.00".
        holder.mTxtPrice.setText(StringUtil.toString("¥", String.format("%.2f", ((double) (mData.get(position)
                .basicCharge + mData.get(position).basicPrice + mData.get(position).arrivalOutOfRangeCharge +
                mData.get(position).departOutOfRangeCharge)) * mData.get(position).driverShare / 100. / 100.)));
        // The subsidy image appears only when postStatus is exactly 64.
        holder.mImgSubsidy.setVisibility(mData.get(position).postStatus == 64 ? View.VISIBLE : View.GONE);

        // The order is read again at tap time. Type 4 orders get a dialog with both the depart and
        // arrival phones, and every other type gets a confirm dialog for the depart phone.
        holder.mTxtCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).serviceType == 4) {
                    new TelDialog(mContext).setPhone(mData.get(position).departPhone, mData.get(position)
                            .arrivalPhone).show();
                } else {
                    new TwoBtnDialog(mContext).setContent("是否拨打电话？").setConfirmText("拨打").setConfirmListener
                            (new View
                                    .OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call itself.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + mData.get(position).departPhone);
                                    intent.setData(data);
                                    mContext.startActivity(intent);
                                }
                            }).show();
                }
            }
        });

        holder.mTxtStatus.setText(OrderStatusUtil.orderStatus(mData.get(position).status));
        // Confirm and assign appear only for non-type-8 orders whose status text contains "待确认"
        // and whose status has the 0x8000 bit set, and the call and next buttons are hidden in
        // that case. Every other case hides confirm and assign, shows next, and shows the call
        // button only while mIsShow is true.
        if (mData.get(position).serviceType != 8) {
            if (holder.mTxtStatus.getText().toString().contains("待确认")) {
                if ((mData.get(position).status & 0x8000) > 0) {
                    holder.mTxtConfirm.setVisibility(View.VISIBLE);
                    holder.mTxtAssign.setVisibility(View.VISIBLE);
                    holder.mTxtCallPhone.setVisibility(View.GONE);
                    holder.mTxtNext.setVisibility(View.GONE);
                } else {
                    holder.mTxtConfirm.setVisibility(View.GONE);
                    holder.mTxtAssign.setVisibility(View.GONE);
                    holder.mTxtCallPhone.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
                    holder.mTxtNext.setVisibility(View.VISIBLE);
                }
            } else {
                holder.mTxtConfirm.setVisibility(View.GONE);
                holder.mTxtAssign.setVisibility(View.GONE);
                holder.mTxtCallPhone.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
                holder.mTxtNext.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mTxtConfirm.setVisibility(View.GONE);
            holder.mTxtAssign.setVisibility(View.GONE);
            holder.mTxtCallPhone.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
            holder.mTxtNext.setVisibility(View.VISIBLE);
        }

        // Rebound on every getView so a recycled row reports its current position; taps are
        // ignored while no listener is set.
        holder.mTxtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmListener != null)
                    mOnConfirmListener.onConfirm(position);
            }
        });

        return convertView;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    /**
     * Holds a row's looked-up views; it is stored in the row tag so recycled rows reuse it.
     */
    static class ViewHolder {
        LinearLayout mViewRoot;
        TextView mTxtTime;
        TextView mTxtServiceType;
        ImageView mImgSubsidy;
        TextView mTxtRoute;
        TextView mTxtPhone;
        TextView mTxtFromDetail;
        TextView mTxtToDetail;
        TextView mTxtStatus;
        TextView mTxtTotalPassengerOrSeats;
        TextView mTxtPrice;
        TextView mTxtCallPhone;
        TextView mTxtNext;
        TextView mTxtConfirm;
        TextView mTxtAssign;
    }


    /**
     * Receives the adapter position of the row whose confirm button was tapped.
     */
    public interface OnConfirmListener {
        void onConfirm(int position);
    }
}
