/*
 * Binds a list of Invitation records to list rows, inflating item_invitation_list once per row and
 * reusing it through a ViewHolder kept in the view's tag. setData replaces the backing list and
 * addData appends to it. Both call notifyDataSetChanged so the list redraws, and getCount and
 * getItem read that same mData. The isRecommendDriver flag, fixed at construction, decides whether
 * each row shows the name column.
 */
package com.drarolia.driver.person.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.drarolia.driver.R
import com.drarolia.driver.base.utils.DateUtil
import com.drarolia.driver.base.utils.StringUtil
import com.drarolia.driver.person.bean.Invitation

/**
 * 邀请明细的适配器
 */
class InvitationDetailsAdapter(var mData: MutableList<Invitation>, var mContext: Context, var isRecommendDriver: Boolean) : BaseAdapter() {
    fun setData(data: MutableList<Invitation>) {
        mData = data
        notifyDataSetChanged()
    }

    /**
     * addAll changes the list passed to the constructor or to setData, so any caller holding that
     * list sees the appended items too.
     */
    fun addData(data: MutableList<Invitation>) {
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        // convertView is null when the list has no recycled row to offer. A recycled row already
        // carries the holder set on it here.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_invitation_list, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val item = mData[position]
        if (isRecommendDriver) {
            holder.mTxtName?.visibility = View.VISIBLE
            // An empty name shows the placeholder text instead of a blank field.
            holder.mTxtName?.text = if (item.name.isNullOrEmpty()) "暂无昵称" else item.name
        } else {
            holder.mTxtName?.visibility = View.GONE
        }
        // The phone number goes through StringUtil.mobileEncrypt before display rather than being
        // shown as stored.
        holder.mTxtPhone?.text = StringUtil.mobileEncrypt(item.phoneNumber)
        holder.mTxtTime?.text = DateUtil.millisecondToFormatString(item.createDate, DateUtil.yyyyMMddHHmmDateTimeFormat.get())
        return view
    }

    override fun getItem(position: Int): Invitation = mData[position]

    /**
     * The row position serves as the id, so an id points to a different record after setData
     * replaces the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = mData.size

    class ViewHolder(var view: View) {
        var mTxtTime: TextView? = view.findViewById<View>(R.id.time_view) as TextView
        var mTxtName: TextView? = view.findViewById<View>(R.id.name_view) as TextView
        var mTxtPhone: TextView? = view.findViewById<View>(R.id.phone_view) as TextView
    }

}
