/*
 * Wraps one WorkItemAdapter row: a project, plus a station for station rows. type defaults to 200
 * when station is non-null and to 100 otherwise, matching the adapter's TYPE_STATION and
 * TYPE_PROJECT, so getItemType selects the layout.
 */
package com.bravelin.client.ui.main.adapter.workstatus

import com.selletor.view.lib.view.baserecyclerview.entity.MultiItemEntity
import com.bravelin.client.model.user.RegisterAreaListResult
import com.bravelin.client.model.user.RegisterAreasCombineResult

class WorkItemInfo(val pos: Int, val station: RegisterAreaListResult.StationListBean?,val project: RegisterAreasCombineResult.ProjectRegionBean, val type: Int = if (station != null) 200 else 100) :
    MultiItemEntity {

    override fun getItemType() = type


    companion object {

        @JvmStatic
        fun wrap(pos: Int, project: RegisterAreasCombineResult.ProjectRegionBean, station: RegisterAreaListResult.StationListBean?)
            = WorkItemInfo(pos, station, project)
    }
}
