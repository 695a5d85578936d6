/*
 * Shows a mixed list of project rows and station rows, picking each layout from the WorkItemInfo
 * type. When canCheck is true, taps toggle check flags stored on the underlying beans. A row's
 * view tag holds its position, and one shared click listener uses that tag to find the entry in
 * dataList.
 */
package com.bravelin.client.ui.main.adapter.workstatus

import android.view.View

import com.selletor.view.lib.view.baserecyclerview.BaseMultiItemQuickAdapter
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder
import com.bravelin.client.R
import com.bravelin.client.model.user.RegisterAreaListResult

private const val TYPE_PROJECT = 100
private const val TYPE_STATION = 200
class WorkItemAdapter(private val dataList: List<WorkItemInfo>, private val canCheck: Boolean) :
    BaseMultiItemQuickAdapter<WorkItemInfo, BaseViewHolder>(dataList) {

    init {
        addItemType(TYPE_STATION, R.layout.item_chose_station)
        addItemType(TYPE_PROJECT, R.layout.item_chose_project)
    }

    override fun convert(holder: BaseViewHolder, item: WorkItemInfo) {
        if (holder.itemViewType == TYPE_PROJECT) {
            holder.setGone(R.id.job_type_cb_tv, canCheck && item.project.isCheck)
                .setText(R.id.project_name_tv, item.project.regionName)
                .setImageResource(R.id.project_type_icon, if (item.project.type == 0) R.drawable.ic_project_head_office else R.drawable.ic_project_office)


        } else {
           item.station?.apply {
               holder.setGone(R.id.job_type_cb_tv, canCheck && isCheck)
                   .setText(R.id.job_type_txt_tv, functionName)
           }
        }

        if (canCheck) {
            // The position is stored on every bind because views are recycled, and the listener
            // reads it back instead of capturing the item.
            holder.itemView.tag = holder.adapterPosition
            holder.itemView.setOnClickListener(itemClickListener)
        }
    }

    private val itemClickListener by lazy {
        View.OnClickListener {
            val position = it.tag as Int
            val info = dataList[position]
            if (info.type == TYPE_PROJECT) {
                info.project.isCheck = !info.project.isCheck
                // Unchecking a project also unchecks all of its stations, which may sit in other
                // rows, so the whole list is redrawn; checking a project changes only this row.
                if (!info.project.isCheck) {
                    info.project.stationList?.forEach {
                        it.isCheck = false
                    }
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(position)
                }
            } else {
                info.station?.apply {
                    isCheck = !isCheck
                    // Checking a station forces its project to be checked, which touches another
                    // row, hence the full refresh.
                    if (isCheck) {
                        info.project.isCheck = true
                        notifyDataSetChanged()
                    } else {
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
