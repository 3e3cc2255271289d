/*
 * Binds a list of Trip records to rows of a list view and reuses rows through a ViewHolder kept in
 * each row's tag. getView formats the departure time and picks a status label, color and
 * cancel-button visibility from tripStatus and the order count. It also fills the price and
 * station names when those views exist. setData replaces the list and addData appends to it, and
 * each then tells the list to redraw. A tap on a row's cancel button passes that row's position to
 * the listener set through setOnCancelListener.
 */
package com.drarolia.driver.journey.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.drarolia.driver.R
import com.drarolia.driver.base.bean.Trip
import com.drarolia.driver.base.utils.DateUtil

class MyDownwindTripAdapter(var mData: List<Trip>, var mContext: Context) : BaseAdapter() {

    /**
     * Null until setOnCancelListener is called. It is read at click time, so it may be set after
     * rows are bound.
     */
    private var mOnCancelListener: OnCancelListener? = null

    fun setData(data: List<Trip>) {
        mData = data
        notifyDataSetChanged()
    }

    fun addData(data: List<Trip>) {
        // Items are appended when the list already holds rows. An empty list is replaced by them.
        if (mData.size > 0) {
            (mData as MutableList<Trip>).addAll(data)
        } else {
            mData = data
        }
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val holder: ViewHolder
        var mConvertView = convertView
        if (mConvertView == null) {
            // A row is inflated only when no recycled view is passed in. Its holder goes into the
            // tag so that later reuse skips the findViewById lookups.
            mConvertView = View.inflate(mContext, R.layout.item_list_trip, null)
            holder = ViewHolder(mConvertView!!)
            mConvertView.tag = holder
        } else {
            holder = mConvertView.tag as ViewHolder
        }

        holder.mTxtTime!!.text = DateUtil.millisecondToFormatString(
                mData[position].departDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get())

        // tripStatus values other than 0, 1, 2 and 4 match no branch, so a recycled row keeps the
        // label, color and cancel visibility from its previous binding.
        when {
            mData[position].tripStatus == 0 -> {
                // A status-0 trip with at least one order gets one label and hides cancel. With no
                // orders it gets another label and shows cancel.
                if (mData[position].orders.size > 0) {
                    holder.mTxtStatus!!.text = "待服务"
                    holder.mTxtCancel!!.visibility = View.GONE
                } else {
                    holder.mTxtStatus!!.text = "发布中"
                    holder.mTxtCancel!!.visibility = View.VISIBLE
                }
                holder.mTxtStatus!!.setTextColor(mContext.resources.getColor(R.color.dark_yellow))
            }
            mData[position].tripStatus == 1 -> {
                holder.mTxtStatus!!.text = "服务中"
                holder.mTxtStatus!!.setTextColor(mContext.resources.getColor(R.color.red))
                holder.mTxtCancel!!.visibility = View.GONE
            }
            mData[position].tripStatus == 4 -> {
                holder.mTxtStatus!!.text = "已结束"
                holder.mTxtStatus!!.setTextColor(mContext.resources.getColor(R.color.color_txt_description))
                holder.mTxtCancel!!.visibility = View.GONE
            }
            mData[position].tripStatus == 2 -> {
                holder.mTxtStatus!!.text = "已取消"
                holder.mTxtStatus!!.setTextColor(mContext.resources.getColor(R.color.color_txt_description))
                holder.mTxtCancel!!.visibility = View.GONE
            }
        }

        if (holder.mTxtTotalPassenger != null) {
            val tripPrice = mData[position].price?.price
            if (tripPrice != null) {
                // The stored price is divided by 100 and shown with two decimals, so 1250 becomes
                // "12.50" before the per-seat suffix is added.
                val Price = String.format("%.2f", tripPrice.toDouble() / 100)
                holder.mTxtTotalPassenger!!.text = "${Price}元/座"
            } else {
                // The text is cleared rather than skipped so a recycled row does not show the
                // previous trip's price.
                holder.mTxtTotalPassenger!!.text = ""
            }
        }
        if (holder.mTxtDepart != null) {
            holder.mTxtDepart!!.text = mData[position].departStation?.name ?: ""
        }
        if (holder.mTxtArrival != null) {
            holder.mTxtArrival!!.text = mData[position].arrivalStation?.name ?: ""
        }

        // The click listener is replaced on every bind, so a recycled button reports the position
        // it shows now, not the one it was inflated for.
        holder.mTxtCancel!!.setOnClickListener {
            if (mOnCancelListener != null) {
                mOnCancelListener!!.onCancel(position)
            }
        }

        return mConvertView
    }

    override fun getItem(position: Int): Trip {
        return mData[position]
    }

    override fun getCount(): Int {
        return mData.size
    }

    fun setOnCancelListener(listener: OnCancelListener) {
        mOnCancelListener = listener
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the id, so an id follows the slot and not the trip after setData
        // or addData.
        return position.toLong()
    }

    class ViewHolder(var view: View) {
        var mViewRoot: LinearLayout? = null
        var mTxtTime: TextView? = null
        var mTxtTotalPassenger: TextView? = null
        var mTxtStatus: TextView? = null
        var mTxtDepart: TextView? = null
        var mTxtArrival: TextView? = null
        var mTxtCheckOrder: TextView? = null
        var mTxtCancel: TextView? = null

        /**
         * Each lookup yields null when the layout lacks that id. getView fills the price and
         * station views only when they are found, but it expects time, status and cancel to be
         * present.
         */
        init {
            mViewRoot = view.findViewById(R.id.view_root) as LinearLayout?
            mTxtTime = view.findViewById(R.id.txt_time) as TextView?
            mTxtTotalPassenger = view.findViewById(R.id.txt_total_passenger) as TextView?
            mTxtStatus = view.findViewById(R.id.txt_status) as TextView?
            mTxtDepart = view.findViewById(R.id.txt_depart_view) as TextView?
            mTxtArrival = view.findViewById(R.id.txt_arrival_view) as TextView?
            mTxtCheckOrder = view.findViewById(R.id.txt_check_order) as TextView?
            mTxtCancel = view.findViewById(R.id.cancel_btn) as TextView?
        }
    }

    interface OnCancelListener {
        fun onCancel(position: Int)
    }

}
