/*
 * Binds each AirConditionerAddTimeResult in a list to a recycled row view, forwarding taps on five
 * controls to an AirConditionerAddTimeActionListener along with that row's data. Each bind first
 * hides every optional section and then reveals only the parts chosen by the item's status string.
 * A coloured status badge, looked up from the companion arrays, is shown only when the adapter was
 * created with an empty curType.
 */
package com.bravelin.client.ui.addtime.airconditioner.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bravelin.base.extensions.gone
import com.bravelin.base.extensions.visible
import com.bravelin.client.R
import com.bravelin.client.model.addtime.airconditioner.AirConditionerAddTimeResult
import com.bravelin.client.ui.addtime.airconditioner.vm.AirConditionerAddTimeListVM
import com.bravelin.client.util.DateTimeUtil

/**
 * dataList is read by position in getView and sized by getCount; curType only decides whether the
 * status badge is filled, and only its emptiness is checked.
 */
class AirConditionerAddTimeAdapter(
        private val dataList : List<AirConditionerAddTimeResult>, private val actionListener: AirConditionerAddTimeActionListener,private val curType : String) : BaseAdapter() {

    /**
     * Recycles convertView through its tag. Listeners and texts are set again on every bind, so a
     * reused view always acts on and shows the data at the current position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val curView: View
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params from the list
            // without adding it to the list here.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_air_conditioner_add, parent, false)
            curView = itemView
            holder = ViewHolder(itemView)
            // The tag marks the view as already set up for later reuse; the holder keeps only the
            // root view, so every child is still found with findViewById.
            curView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            curView = convertView
        }
        val curData = dataList[position]
        with(curView) {
            // Each setOnClickListener call replaces the listener left by the row's previous
            // binding, and the lambdas capture curData for this position.
            findViewById<TextView>(R.id.tvAccept).setOnClickListener {
                actionListener.onAccept(it, curData)
            }
            findViewById<TextView>(R.id.tvReject).setOnClickListener {
                actionListener.onReject(it, curData)
            }
            findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
                actionListener.onConfirm(it, curData)
            }
            findViewById<TextView>(R.id.tvConfirmAdded).setOnClickListener {
                actionListener.onConfirmAdded(it, curData)
            }
            findViewById<ImageView>(R.id.vCall).setOnClickListener {
                actionListener.onCall(it, curData)
            }
            // overtimeBegin is read with the pattern yyyy-MM-dd HH:mm:ss and reduced to month and
            // day for the title.
            findViewById<TextView>(R.id.tvTitle).text = "${DateTimeUtil.formatOtherDate(curData.overtimeBegin, "yyyy-MM-dd HH:mm:ss", "MM月dd日")}空调加时申请"
            // The relation type is added in parentheses only when it is neither null nor empty.
            findViewById<TextView>(R.id.tvName).text = "${curData.houseName} - ${curData.applicantName}${if(curData.applicantRelationType.isNullOrEmpty()) "" else "(${curData.applicantRelationType})"}"
            findViewById<TextView>(R.id.tvDesc2).text = "申请于 ${curData.createDate}"

            // These resets must come before the status branch, because a recycled view keeps the
            // visibility set for its previous row. Without them, a status "7" row could show the
            // confirm button left over from a status "5" row.
            findViewById<ConstraintLayout>(R.id.clAddTime).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clHdDetail).visibility = View.GONE
            findViewById<TextView>(R.id.tvConfirm).visibility = View.GONE
            findViewById<TextView>(R.id.tvConfirmAdded).visibility = View.GONE
            findViewById<Group>(R.id.eventAuditGroup).visibility = View.GONE
            findViewById<TextView>(R.id.tvReason).visibility = View.GONE

            // Statuses "3" and "4" use the detail block. Every other status uses the add-time
            // block, whose heading and single button depend on "5"/"6", "7" or anything else.
            when (curData.status) {
                "3","4" -> {
                    findViewById<ConstraintLayout>(R.id.clHdDetail).visibility = View.VISIBLE
                    // Only settlement "1" picks the first label; any other value, including null,
                    // picks the second.
                    findViewById<TextView>(R.id.tvDesc4).text = "- ${if(curData.settlement == "1") "单次结算" else "月结"}"
                    findViewById<TextView>(R.id.tvDesc5).text = "${curData.overtime}小时(${DateTimeUtil.formatOtherDate(curData.overtimeBegin, "yyyy-MM-dd HH:mm:ss", "HH:mm")}-${DateTimeUtil.formatOtherDate(curData.overtimeEnd, "yyyy-MM-dd HH:mm:ss", "HH:mm")})"
                    if(curData.status == "4") {
                        // A null auditReason shows as an empty string after the prefix.
                        findViewById<TextView>(R.id.tvReason).text = "审核不通过原因：${curData.auditReason ?: ""}"
                        findViewById<TextView>(R.id.tvReason).visibility = View.VISIBLE
                    } else {
                        findViewById<Group>(R.id.eventAuditGroup).visibility = View.VISIBLE
                    }
                }
                else -> {
                    when (curData.status) {
                        "5","6" -> {
                            findViewById<TextView>(R.id.tvDesc).text = "请等待客户确认："
                            findViewById<TextView>(R.id.tvConfirm).visibility = View.VISIBLE
                        }
                        "7" -> {
                            findViewById<TextView>(R.id.tvDesc).text = "等待续时操作："
                            findViewById<TextView>(R.id.tvConfirmAdded).visibility = View.VISIBLE
                        }
                        else -> {
                            findViewById<TextView>(R.id.tvDesc).text = "申请信息如下："
                        }
                    }
                    findViewById<ConstraintLayout>(R.id.clAddTime).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvDuration).text = curData.overtime
                    findViewById<TextView>(R.id.tvCost).text = "小时(${DateTimeUtil.formatOtherDate(curData.overtimeBegin,"yyyy-MM-dd HH:mm:ss", "HH:mm")}-${DateTimeUtil.formatOtherDate(curData.overtimeEnd, "yyyy-MM-dd HH:mm:ss", "HH:mm")})；"
                    findViewById<TextView>(R.id.tvFee).text = curData.fee
                    // tvFeeDesc is hidden when feeDesc is null or empty, so no empty line is left
                    // in the row.
                    if(curData.feeDesc.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tvFeeDesc).gone()
                    } else {
                        findViewById<TextView>(R.id.tvFeeDesc).visible()
                        findViewById<TextView>(R.id.tvFeeDesc).text = (curData.feeDesc ?: "")
                    }
                    findViewById<TextView>(R.id.tvDuty).text = if(curData.settlement == "1") "单次结算" else "月结"
                }
            }
            if(curType.isEmpty()) {
                // TYPE_DESC and TYPE_COLOR are indexed by the status position in ALL_TYPE
                val idx = AirConditionerAddTimeListVM.ALL_TYPE.indexOf(curData.status)
                // Only TYPE_DESC is bounds-checked, which is enough because TYPE_COLOR has the
                // same nine entries. return@with leaves only the with block, so the view is still
                // returned.
                if(idx < 0 || idx >= TYPE_DESC.size) {
                    findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
                    return@with
                }
                findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStatus).text = TYPE_DESC[idx]
                findViewById<TextView>(R.id.tvStatus).setTextColor(TYPE_COLOR[idx])
            } else {
                // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for
                // unknown statuses.
                findViewById<TextView>(R.id.tvStatus).visibility = View.INVISIBLE
            }
        }
        return curView
    }

    /**
     * Returns null for every position, so row data reaches callers only through the listener
     * callbacks.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return dataList.size
    }

    companion object {
        private val COLOR_434DED = Color.parseColor("#434DED")
        private val COLOR_9CA5B6 = Color.parseColor("#9CA5B6")

        /**
         * Both arrays are index-aligned. For example, if ALL_TYPE held a status at index 4, the
         * badge would read TYPE_DESC[4] in COLOR_9CA5B6. The first three descriptions are empty,
         * so those statuses show an empty badge.
         */
        val TYPE_DESC = arrayOf("", "", "", "待审核", "审核不通过", "待确认", "待确认", "待续时", "已完成")
        val TYPE_COLOR = arrayOf(
            COLOR_9CA5B6,
            COLOR_9CA5B6,
            COLOR_9CA5B6,
            COLOR_434DED,
            COLOR_9CA5B6,
            COLOR_434DED,
            COLOR_434DED,
            COLOR_434DED,
            COLOR_9CA5B6
        )
    }

    /**
     * Holds nothing but the row's root view.
     */
    private class ViewHolder(val rootView: View)
}
