/*
 * Wires the handlers for one organization query. It keeps the tab info, order flag, index and
 * fragment, then passes them on: the success handler gets all four, while the failure handler gets
 * only the tab and the fragment.
 */
package com.bravelin.client.ui.main.contact

import com.bravelin.base.extensions.ObCallBack
import com.bravelin.base.model.BaseResult
import com.bravelin.client.ui.contacts.model.OrganizationResult
import com.bravelin.client.ui.main.contact.adapter.ContactProjectTabInfo

class NewContactQueryCallback(
    val projectInfo: ContactProjectTabInfo, val order: Boolean, val index: Int, val fragment: NewContactFragment
) :
    (ObCallBack<BaseResult<OrganizationResult.OrganizationInfo>>) -> Unit {
    override fun invoke(
        obs: ObCallBack<BaseResult<OrganizationResult.OrganizationInfo>>
    ) {
        // order and index are passed through unchanged to loadSuc.
        obs.onSuccess(
            NewContactQuerySuccessCallback(projectInfo, order, index, fragment)
        )
        // The failure path does not need order or index.
        obs.onFailed(NewContactQueryFailedCallback(projectInfo, fragment))
    }
}
