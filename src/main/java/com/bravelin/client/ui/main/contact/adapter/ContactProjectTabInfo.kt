/*
 * Tracks one project tab's loading state. A caller passes each new request's Job to request, which
 * cancels the previous one, then reports the outcome through loadSuc or loadErr. On success the
 * detail is stored, the full user count is recorded, and filterUserList is refilled with at most
 * four users.
 */
package com.bravelin.client.ui.main.contact.adapter

import com.bravelin.client.ui.contacts.model.OrganizationResult
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult
import com.bravelin.client.ui.main.model.ContactsSeachResult
import kotlinx.coroutines.Job

data class ContactProjectTabInfo(
    var position: Int,
    var tabIndex: Int,
    var order: Boolean,
    var projectInfo: ContactsAuthAreaResult.OrgListAndProject,
    var projectDetail: OrganizationResult.OrganizationInfo?,
    private var job: Job?,
    var loadingState: ContactProjectLoadingState,
    var filterUserList: MutableList<ContactsSeachResult.ContactsSeachInfo> = mutableListOf(),
    var projectUserCount: Int = -1
) {
    fun loadErr() {
        loadingState = ContactProjectLoadingState.ERROR
    }

    fun loadSuc(projectDetail: OrganizationResult.OrganizationInfo, order: Boolean, index: Int) {
        loadingState = ContactProjectLoadingState.COMPLETE
        this.projectDetail = projectDetail
        val userList = projectDetail.userList ?: mutableListOf()
        filterUserList.clear()
        // Counted before truncation, so projectUserCount can exceed filterUserList's size; it
        // stays -1 until a load succeeds.
        projectUserCount = userList.size
        userList.forEach {
            filterUserList.add(it)
            //项目人员展示4个以内
            if (filterUserList.size >= 4) {
                // This return leaves loadSuc itself, not only the lambda: seven users leave four
                // in filterUserList and projectUserCount at 7.
                return
            }
        }
    }

    fun cancelLastRequest() {
        job?.cancel()
    }

    fun request(job: Job) {
        cancelLastRequest()
        this.job = job
    }
}
