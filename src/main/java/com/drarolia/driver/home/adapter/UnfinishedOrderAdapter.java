/*
 * Binds a list of Order objects to rows of item_unfinished_order. setData or addData supplies the
 * list and calls notifyDataSetChanged, and getView then fills each recycled row from the order at
 * that position. Taps on the phone, confirm and next controls are passed to listeners the host
 * registers, along with the row position; each callback is skipped while its listener is unset.
 * The phone visibility flag is shared state read on every bind, and callers share the list
 * reference through setData, addData and getData.
 */
package com.drarolia.driver.home.adapter;

import android.content.Context;
import android.graphics.Color;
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

import java.util.List;

public class UnfinishedOrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference: the list passed to setData, or to the first addData, is the same object
     * that later addData calls append to and that getData returns.
     */
    private List<Order> mData;
    /**
     * Read in getView to show or hide both the phone text and the phone icon.
     */
    private boolean mIsShow = true;// 默认都显示
    private OnConfirmListener mOnConfirmListener;
    private OnNextListener mOnNextListener;
    private OnCallPhoneListener mOnCallPhoneListener;

    public UnfinishedOrderAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Order> data) {
        mData = data;
        // Rows are rebuilt from the new list reference after this call.
        notifyDataSetChanged();
    }


    /**
     * Appends to the current list, or keeps the given list when none is set.
     */
    public void addData(List<Order> data) {
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<Order> getData() {
        return mData;
    }

    public void updateItemData(Order order) {

    }

    /**
     * 设置来电电话的显示
     *
     * @param isShowCallPhone
     */
    public void setCallPhoneView(boolean isShowCallPhone) {
        // Nothing is refreshed here, so the new value only shows on rows bound after this call.
        mIsShow = isShowCallPhone;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        /**
         * Receives the adapter position of the row whose confirm view was tapped.
         */
        void onConfirm(int position);
    }

    public void setOnNextListener(OnNextListener onNextListener) {
        mOnNextListener = onNextListener;
    }

    public interface OnNextListener {
        /**
         * Receives the row position and the button label that OrderStatusUtil gives for that
         * order's status at click time.
         */
        void onNext(int position, String orderStatus);
    }

    public void setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        mOnCallPhoneListener = onCallPhoneListener;
    }

    public interface OnCallPhoneListener {
        /**
         * Receives the position of the row whose phone text or icon was tapped.
         */
        void onCallPhone(int position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows before any data is set.
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Order getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the order when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and has its children looked up; a recycled row reuses the
        // holder stored in its tag, which avoids a findViewById pass on every bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_unfinished_order, null);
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
            holder.mTxtNext = (TextView) convertView.findViewById(R.id.btn_next);
            holder.mTxtConfirm = (TextView) convertView.findViewById(R.id.btn_confirm);
            holder.mTxtAssign = (TextView) convertView.findViewById(R.id.txt_assign);
            holder.mImgPhone = (ImageView) convertView.findViewById(R.id.img_phone);
            holder.mTxtNote = (TextView) convertView.findViewById(R.id.txt_note);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //订单留言
        if (TextUtils.isEmpty(mData.get(position).note)) {
            holder.mTxtNote.setText("订单留言：无");
        } else {
            holder.mTxtNote.setText("订单留言:" + mData.get(position).note);
        }

        //服务类型
        if (mData.get(position).serviceType == 1) {//城际专线
            // The route falls back to departure and arrival station names joined by a dash when
            // lineName is empty. The count is adults plus children, so 2 adults and 1 child show
            // 3人.
            holder.mTxtServiceType.setText(R.string.service_type_intercity_special_line);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults + mData.get(position).children), "人"));
        } else if (mData.get(position).serviceType == 2) {//包车
            holder.mTxtServiceType.setText(R.string.service_type_charter);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            // Charter rows show the vehicle seat count with 座 instead of a passenger count.
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).vehicleSeats), "座"));
        } else if (mData.get(position).serviceType == 4) {//快递
            holder.mTxtServiceType.setText(R.string.service_type_express_delivery);
            holder.mTxtRoute.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mData.get(position).lineName)) {
                holder.mTxtRoute.setText(StringUtil.toString(mData.get(position).departStationName, "-", mData.get(position).arrivalStationName));
            } else {
                holder.mTxtRoute.setText(mData.get(position).lineName);
            }
            // Express rows show a route but hide the passenger or seat count.
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.GONE);
        } else if (mData.get(position).serviceType == 8) {//顺风车
            holder.mTxtServiceType.setText(R.string.service_type_downwind);
            // Type 8 rows hide the route but still show adults plus children.
            holder.mTxtRoute.setVisibility(View.GONE);
            holder.mTxtTotalPassengerOrSeats.setVisibility(View.VISIBLE);
            holder.mTxtTotalPassengerOrSeats.setText(StringUtil.toString(String.valueOf(mData.get(position).adults + mData.get(position).children), "人"));
        }

        // The time shown is the order's endDate, formatted by DateUtil.
        holder.mTxtTime.setText(DateUtil.millisecondToFormatString(mData.get(position).endDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get()));
        //电话尾号
        String departPhone = mData.get(position).departPhone;
        // Only an 11-character number is masked to its last four digits, so a number ending in
        // 5678 shows as 尾号 followed by 5678; any other length shows 号码错误.
        if (departPhone.length() == 11) {
            holder.mTxtPhone.setText(StringUtil.toString("尾号", departPhone.substring(departPhone.length() - 4)));
        } else {
            holder.mTxtPhone.setText("号码错误");
        }
        // Both phone views follow mIsShow on every bind, so recycled rows pick up the current
        // setting.
        holder.mTxtPhone.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
        holder.mImgPhone.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
        //出发地
        holder.mTxtFromDetail.setText(mData.get(position).departStationName);
        //目的地
        holder.mTxtToDetail.setText(mData.get(position).arrivalStationName);
        //金额
        holder.mTxtPrice.setText(StringUtil.toString("¥",String.format("%.2f",(double)((mData.get(position).basicCharge + mData.get(position).extraCharge
                        + mData.get(position).arrivalOutOfRangeCharge + mData.get(position).departOutOfRangeCharge) * mData.get(position).driverShare / 100.0 / 100.0))));
        // The price set above is the four charges summed, multiplied by driverShare, divided by
        // 10000 and printed to two decimals; for example, charges totalling 10000 with a share of
        // 80 give ¥80.00. Both phone views report the same position to the call listener.
        holder.mTxtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallPhoneListener != null) {
                    mOnCallPhoneListener.onCallPhone(position);
                }
            }
        });
        holder.mImgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallPhoneListener != null) {
                    mOnCallPhoneListener.onCallPhone(position);
                }
            }
        });

        //订单状态
        holder.mTxtStatus.setText(OrderStatusUtil.orderStatus(mData.get(position).status));
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // colour that OrderStatusUtil returns must be in a format it accepts.
        holder.mTxtStatus.setTextColor(Color.parseColor(OrderStatusUtil.orderStatusTextColor(mData.get(position).status)));

        //下一步的文字
        holder.mTxtNext.setText(OrderStatusUtil.orderStatusBtText(mData.get(position).status)[1]);
        // This choice reads the status label set just above, so it depends on OrderStatusUtil's
        // text containing 待确认. Next, the 0x8000 bit of status decides between showing confirm and
        // assign or showing next.
        if (mData.get(position).serviceType == 8) {//顺风车类型不显示待确认的图标
            holder.mTxtConfirm.setVisibility(View.GONE);
            holder.mTxtAssign.setVisibility(View.GONE);
            holder.mTxtNext.setVisibility(View.VISIBLE);
        } else {
            if (holder.mTxtStatus.getText().toString().contains("待确认")) {
                if ((mData.get(position).status & 0x8000) > 0) {//待确认并且是待分配
                    holder.mTxtConfirm.setVisibility(View.VISIBLE);
                    holder.mTxtNext.setVisibility(View.GONE);
                    holder.mTxtAssign.setVisibility(View.VISIBLE);
                } else {//待确认不是待分配
                    holder.mTxtConfirm.setVisibility(View.GONE);
                    holder.mTxtNext.setVisibility(View.VISIBLE);
                    holder.mTxtAssign.setVisibility(View.GONE);
                }
            } else {
                holder.mTxtConfirm.setVisibility(View.GONE);
                holder.mTxtNext.setVisibility(View.VISIBLE);
                holder.mTxtAssign.setVisibility(View.GONE);
            }

        }
        // Listeners are set again on every bind, so a recycled row reports its current position
        // and not the one it was created for.
        holder.mTxtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(position);
                }
            }
        });

        holder.mTxtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNextListener != null) {
                    // The label is looked up again when the click happens, from whatever order
                    // mData holds at that position at that moment.
                    mOnNextListener.onNext(position, OrderStatusUtil.orderStatusBtText(mData.get(position).status)[1]);
                }
            }
        });


        return convertView;
    }

    /**
     * Caches a row's child views; it is filled once when the row is inflated and kept as the row's
     * tag.
     */
    static class ViewHolder {
        LinearLayout mViewRoot;
        TextView mTxtTime;
        ImageView mImgSubsidy;//补贴图标
        TextView mTxtServiceType;
        TextView mTxtPhone;
        TextView mTxtRoute;
        TextView mTxtFromDetail;
        TextView mTxtToDetail;
        TextView mTxtStatus;
        TextView mTxtTotalPassengerOrSeats;
        TextView mTxtPrice;
        TextView mTxtNext;
        TextView mTxtConfirm;
        TextView mTxtAssign;
        ImageView mImgPhone;
        TextView mTxtNote;
    }
}
