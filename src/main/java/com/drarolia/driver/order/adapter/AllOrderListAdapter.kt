/*
 * Binds a list of Order records to the rows of an Android list view. Each row is inflated from
 * item_all_order_list once, and its TextViews are cached in a ViewHolder kept in the view's tag so
 * recycled rows skip the lookups. getView uses serviceType to choose the type label, route line
 * and passenger or seat count. It then fills in time, stations, the driver's price share and
 * status, and decides whether to show the assign label. setData swaps the backing list and addData
 * appends to it; both call notifyDataSetChanged so the list redraws.
 */
package com.drarolia.driver.order.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.drarolia.driver.R
import com.drarolia.driver.base.bean.Order
import com.drarolia.driver.base.utils.DateUtil
import com.drarolia.driver.base.utils.OrderStatusUtil
import com.drarolia.driver.base.utils.StringUtil

class AllOrderListAdapter(
        var mData: MutableList<Order>,
        var mContext: Context)
    : BaseAdapter() {

    var mOnConfirmListener: OnConfirmListener? = null

    /**
     * The adapter keeps the caller's list object itself, so a later addData appends into that same
     * list.
     */
    fun setData(data: MutableList<Order>) {
        mData = data
        notifyDataSetChanged()
    }

    fun addData(data: MutableList<Order>) {
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        val viewHolder: ViewHolder
        // A null convertView means there is no recycled row yet, so one is inflated and its holder
        // stored in the tag. Otherwise the holder is read back from the tag and every field below
        // is overwritten for the new position.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_all_order_list, null)
            viewHolder = ViewHolder(convertView!!)
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }

        val order = mData[position]
        if (order != null) {
            when (order.serviceType) {
                1 -> {
                    mContext.resources.getString(R.string.service_type_intercity_special_line)
                    viewHolder.mTxtServiceType?.text = mContext.resources.getString(R.string.service_type_intercity_special_line)
                    viewHolder.mTxtRoute?.visibility = View.VISIBLE
                    // An order with no line name falls back to its two station names, e.g.
                    // stations A and B give "A - B".
                    if (order.lineName == null || order.lineName.isEmpty())
                        viewHolder.mTxtRoute?.text = StringUtil.toString(order.departStationName, " - ", order.arrivalStationName)
                    else
                        viewHolder.mTxtRoute?.text = order.lineName
                    viewHolder.mTxtTotalPassengerOrSeats?.visibility = View.VISIBLE
                    // The head count is adults plus children, so 2 adults and 1 child show "3人".
                    viewHolder.mTxtTotalPassengerOrSeats?.text = StringUtil.toString((order.adults + order.children).toString(), "人")
                }
                2 -> {
                    viewHolder.mTxtServiceType?.text = mContext.resources.getString(R.string.service_type_charter)

                    viewHolder.mTxtRoute?.visibility = View.VISIBLE
                    if (order.lineName == null || order.lineName.isEmpty())
                        viewHolder.mTxtRoute?.text = StringUtil.toString(order.departStationName, " - ", order.arrivalStationName)
                    else
                        viewHolder.mTxtRoute?.text = order.lineName

                    viewHolder.mTxtTotalPassengerOrSeats?.visibility = View.VISIBLE
                    // Charter orders show the vehicle's seat count instead of a passenger count,
                    // e.g. 7 becomes "7座".
                    viewHolder.mTxtTotalPassengerOrSeats?.text = StringUtil.toString(order.vehicleSeats.toString(), "座")
                }
                8 -> {
                    viewHolder.mTxtServiceType?.text = mContext.resources.getString(R.string.service_type_downwind)
                    // Type 8 hides the route line but still shows the passenger count.
                    viewHolder.mTxtRoute?.visibility = View.GONE
                    viewHolder.mTxtTotalPassengerOrSeats?.visibility = View.VISIBLE
                    viewHolder.mTxtTotalPassengerOrSeats?.text = StringUtil.toString((order.adults + order.children).toString(), "人")
                }
                4 -> {
                    viewHolder.mTxtServiceType?.text = mContext.resources.getString(R.string.service_type_express_delivery)
                    viewHolder.mTxtRoute?.visibility = View.VISIBLE
                    if (order.lineName == null || order.lineName.isEmpty())
                        viewHolder.mTxtRoute?.text = StringUtil.toString(order.departStationName, " - ", order.arrivalStationName)
                    else
                        viewHolder.mTxtRoute?.text = order.lineName
                    // Type 4 shows a route but hides the count field.
                    viewHolder.mTxtTotalPassengerOrSeats?.visibility = View.GONE
                }
            }
            viewHolder.mTxtTime?.text = DateUtil.millisecondToFormatString(order.endDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get())
            viewHolder.mTxtFromDetail?.text = order.departStationName
            viewHolder.mTxtToDetail?.text = order.arrivalStationName
            // The four charges are summed, converted to Double before multiplying so no integer
            // division truncates, then scaled by driverShare and divided by 100 twice. E.g. a sum
            // of 5000 with driverShare 80 gives 5000*80/100/100 = 40.0, shown as "¥40.00".
            // String.format uses the default locale for the decimal separator.
            viewHolder.mTxtPrice?.text = StringUtil.toString("¥", String.format("%.2f", (order.basicCharge + order.extraCharge + order.arrivalOutOfRangeCharge + order.departOutOfRangeCharge).toDouble() * order.driverShare / 100 / 100))
            viewHolder.mTxtStatus?.text = OrderStatusUtil.orderStatus(order.status)
            viewHolder.mTxtStatus?.setTextColor(Color.parseColor(OrderStatusUtil.orderStatusTextColor(order.status)))

            // Service type 8 never shows the assign label.
            if (order.serviceType != 8) {
                // The label is shown only when the status text contains "待确认" and bit 0x8000 of
                // status is set. Every branch sets visibility explicitly because a recycled row
                // may still show the label from an earlier order.
                if (viewHolder.mTxtStatus?.text.toString().contains("待确认")) {
                    if (order.status and 0x8000L > 0L) {
                        viewHolder.mTxtAssign?.visibility = View.VISIBLE
                    } else {
                        viewHolder.mTxtAssign?.visibility = View.GONE
                    }
                } else {
                    viewHolder.mTxtAssign?.visibility = View.GONE
                }
            } else {
                viewHolder.mTxtAssign?.visibility = View.GONE
            }
        }
        return convertView
    }

    override fun getItem(position: Int): Order {
        return mData[position]
    }

    /**
     * Ids are row positions, so they shift when setData or addData changes the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mData.size
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.mOnConfirmListener = onConfirmListener
    }

    /**
     * Looks up the row's views once at construction. Each cast throws if the inflated layout lacks
     * that id. mTxtPhone is not looked up here and stays null.
     */
    class ViewHolder(var view: View) {
        var mViewRoot: LinearLayout?
        var mTxtTime: TextView?
        var mTxtAssign: TextView? //重新分配
        var mTxtServiceType: TextView?
        var mTxtRoute: TextView?
        var mTxtTotalPassengerOrSeats: TextView? = null
        var mTxtFromDetail: TextView?
        var mTxtToDetail: TextView?
        var mTxtStatus: TextView?
        var mTxtPhone: TextView? = null
        var mTxtPrice: TextView?

        init {
            mViewRoot = view.findViewById(R.id.view_root) as LinearLayout
            mTxtTime = view.findViewById(R.id.txt_time) as TextView
            mTxtAssign = view.findViewById(R.id.txt_assign) as TextView
            mTxtServiceType = view.findViewById(R.id.txt_service_type) as TextView
            mTxtRoute = view.findViewById(R.id.txt_route) as TextView
            mTxtTotalPassengerOrSeats = view.findViewById(R.id.txt_total_passenger_or_seats) as TextView
            mTxtFromDetail = view.findViewById(R.id.txt_from_detail) as TextView
            mTxtToDetail = view.findViewById(R.id.txt_to_detail) as TextView
            mTxtStatus = view.findViewById(R.id.txt_status) as TextView
            mTxtPrice = view.findViewById(R.id.txt_price) as TextView
        }
    }

    /**
     * Callback that receives the row position of the order being confirmed; it is held in
     * mOnConfirmListener and set through setOnConfirmListener.
     */
    interface OnConfirmListener {
        fun onConfirm(position: Int)
    }
}
