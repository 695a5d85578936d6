/*
 * Handles a failed organization query for one project tab. It marks the tab as failed only when
 * the tab has no filtered users yet, then refreshes the fragment's adapter.
 */
package com.bravelin.client.ui.main.contact

import com.bravelin.base.model.BaseResult
import com.bravelin.client.ui.contacts.model.OrganizationResult
import com.bravelin.client.ui.main.contact.adapter.ContactProjectTabInfo

class NewContactQueryFailedCallback(
    val projectInfo: ContactProjectTabInfo, val fragment: NewContactFragment
) :
    (String, BaseResult<OrganizationResult.OrganizationInfo>) -> Unit {
    override fun invoke(
        errMsg: String,
        result: BaseResult<OrganizationResult.OrganizationInfo>
    ) {
        // A tab that already has users keeps them, and the adapter is not refreshed.
        if (projectInfo.filterUserList.isEmpty()) {
            projectInfo.loadErr()
            // Rebinds the whole list so the tab's error state is drawn.
            fragment.contactInfoAdapter.notifyDataSetChanged()
        }
    }
}
