/*
 * Callbacks that fill the contacts tab from its network replies: the authorised organisations and
 * projects, the group chat header, and a call to one employee. The org and project handler
 * rebuilds fragment.contactInfoList, starts a staff request for each project row and refreshes the
 * adapter once. The group handler sets curImLoadState and the group adapter's data. Every handler
 * writes straight into fields of the NewContactFragment it is given.
 */
package com.bravelin.client.ui.main.contact

import com.bravelin.base.extensions.ObCallBack
import com.bravelin.base.extensions.obs
import com.bravelin.base.model.BaseResult
import com.bravelin.base.network.httpPost
import com.bravelin.client.model.contact.db.GroupData
import com.bravelin.client.ui.contacts.model.ContactDetailResult
import com.bravelin.client.ui.main.contact.adapter.ContactProjectTabInfo
import com.bravelin.client.ui.main.contact.adapter.ContactProjectWrapData
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult
import com.bravelin.client.util.startPhoneCall

/** Handlers of contacts/getAuthArea.do: the org and project rows of the contacts tab. */
fun onAuthAreaResult(fragment: NewContactFragment) = NewContactLoadProjectCallback(fragment)

/** Handlers of contacts/queryByOrgCode.do for one project row. */
fun onQueryResult(projectInfo: ContactProjectTabInfo, order: Boolean, index: Int, fragment: NewContactFragment) =
    NewContactQueryCallback(projectInfo, order, index, fragment)

/**
 * Fills the list with the organisations, then the projects; each project row starts loading its
 * staff at once.
 */
class NewContactLoadProjectSuccessCallback(val fragment: NewContactFragment) :
    (BaseResult<ContactsAuthAreaResult.ContactsAuthInfo>) -> Unit {
    override fun invoke(result: BaseResult<ContactsAuthAreaResult.ContactsAuthInfo>) {
        // Runs before clear(), while the old project rows are still reachable.
        fragment.contactInfoList.forEach { it.projectInfo?.cancelLastRequest() }
        fragment.contactInfoList.clear()
        result.result?.orgList?.forEach { fragment.contactInfoList.add(ContactProjectWrapData.makeOrg(it)) }
        // The header count turns a list index into an adapter position: with one header and two
        // org rows, the first project row gets position 3 and the next gets 4, since size is read
        // before each add.
        val header = fragment.contactInfoAdapter.headerLayoutCount
        // A null result, orgList or projectList adds nothing, which leaves the list empty after
        // the clear above.
        result.result?.projectList?.forEach {
            val row = ContactProjectWrapData.makeLoadingProject(fragment.contactInfoList.size + header, it, null)
            fragment.contactInfoList.add(row)
            row.projectInfo!!.request(fragment.query(row.projectInfo.position, row.projectInfo, 0, false))
        }
        fragment.contactInfoAdapter.notifyDataSetChanged()
    }
}

/** Handlers of im/v2/operation.do getGroupList: the group chats above the list. */
fun onImDataResult(fragment: NewContactFragment): (ObCallBack<BaseResult<List<GroupData>>>) -> Unit = { obs ->
    obs.onSuccess {
        fragment.curImLoadState = NewContactFragment.ImLoadState.COMPLETE
        // A null result shows as an empty list; toMutableList gives the adapter a new list of its
        // own.
        fragment.groupTalkListAdapter.setNewData((it.result ?: listOf()).toMutableList())
        fragment.onChatMsgLastTimeChange()
        fragment.animImContent(fragment.groupTalkListAdapter.data.isEmpty())
    }
    obs.onFailed { _, _ ->
        fragment.curImLoadState = NewContactFragment.ImLoadState.ERROR
        // On failure the header shows this text and animImContent gets true, the same as for an
        // empty success.
        fragment.groupTalkHeadView.findViewById<android.widget.TextView>(com.bravelin.client.R.id.tv_group_talk_state).text = "加载失败，点击重试"
        fragment.animImContent(true)
    }
}

/** Fetches the employee's current mobile and dials it. */
suspend fun loadUserDetail(employeeId: String?, fragment: NewContactFragment) {
    // employeeId must not be null, because the !! operator throws before any request is made. The
    // number dialled comes from this reply, not from the list row.
    httpPost<ContactDetailResult.ContactDeatInfo>("app/bravelin/contacts/getUserDetail.do", hashMapOf("employeeId" to employeeId!!)).obs {
        onSuccess {
            startPhoneCall(fragment.requireContext(), it.result.mobile)
        }
        onFailed { msg, _ ->
            fragment.showToast(msg)
        }
    }
}
