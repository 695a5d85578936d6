/*
 * Wraps either an organisation row or a project row for a multi-type list. The factories set
 * exactly one of the two fields, and getItemType derives the view type from which one is null.
 */
package com.bravelin.client.ui.main.contact.adapter

import com.selletor.view.lib.view.baserecyclerview.entity.MultiItemEntity
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult
import com.bravelin.client.ui.main.model.ContactsSeachResult

/**项目组合数据*/
data class ContactProjectWrapData(val orgInfo: ContactsAuthAreaResult.OrgListInfo?, val projectInfo: ContactProjectTabInfo?): MultiItemEntity{
    companion object{
        fun makeOrg(orgInfo: ContactsAuthAreaResult.OrgListInfo): ContactProjectWrapData{
            return ContactProjectWrapData(orgInfo, null)
        }

        fun makeLoadingProject(position: Int, projectInfo: ContactsAuthAreaResult.OrgListAndProject, filterUserList: MutableList<ContactsSeachResult.ContactsSeachInfo>?, projectUserCount: Int? = -1): ContactProjectWrapData {
            // The state is LOADING when the filtered user list is null or empty, and COMPLETE when
            // users are already present.
            val loadingState = if( filterUserList == null|| filterUserList.isEmpty() )ContactProjectLoadingState.LOADING else ContactProjectLoadingState.COMPLETE
            // A null list becomes a fresh empty list, and a null count falls back to -1.
            return ContactProjectWrapData(null, ContactProjectTabInfo(position,0,false,projectInfo,null, null, loadingState, filterUserList ?: arrayListOf(), projectUserCount ?: -1))
        }
    }



    override fun getItemType(): Int {
        // Rows without orgInfo (project rows) report 11, and organisation rows report 22.
        return if(orgInfo == null)  11 else 22
    }

}
