/*
 * Applies a successful organization query to one project tab and then redraws the contact list.
 * loadSuc receives the result along with the order and index given when the query was made.
 */
package com.bravelin.client.ui.main.contact

import com.bravelin.base.model.BaseResult
import com.bravelin.client.ui.contacts.model.OrganizationResult
import com.bravelin.client.ui.main.contact.adapter.ContactProjectTabInfo

class NewContactQuerySuccessCallback(
    val projectInfo: ContactProjectTabInfo,
    val order:Boolean,val index:Int, val fragment: NewContactFragment
    ) :
    (BaseResult<OrganizationResult.OrganizationInfo>) -> Unit {
    override fun invoke(it: BaseResult<OrganizationResult.OrganizationInfo>) {
        projectInfo.loadSuc(it.result,order,index)
        // The refresh follows loadSuc so the adapter draws the updated tab.
        fragment.contactInfoAdapter.notifyDataSetChanged()
    }
}
