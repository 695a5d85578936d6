/*
 * Lists the regions of an org group as rows; tapping a row opens OrganizationActivity for that
 * region's code, name and type.
 */
package com.bravelin.client.ui.main.contact.adapter

import android.content.Intent
import android.view.View

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder
import com.bravelin.client.R
import com.bravelin.client.ui.contacts.OrganizationActivity
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult

class ContactOrgListAdapter : BaseQuickAdapter<ContactsAuthAreaResult.OrgListAndProject, BaseViewHolder>(R.layout.fragment_contacts_org_item) {

    override fun convert(helper: BaseViewHolder, item: ContactsAuthAreaResult.OrgListAndProject) {
        helper.setText(R.id.tv_fragment_contacts_org_top_item_name, item.regionName)
        // Hides the divider only on the last row: with three items, position 2 equals size minus
        // 1. Both branches are set because rows are recycled.
        if (helper.adapterPosition == mData.size - 1) {
            helper.getView<View>(R.id.view_fragment_contacts_org_top_line).visibility = View.INVISIBLE
        } else {
            helper.getView<View>(R.id.view_fragment_contacts_org_top_line).visibility = View.VISIBLE
        }

        helper.getView<View>(R.id.ll_fragment_contacts_org_top_item)
                .setOnClickListener { toActivity(item.regionCode, item.regionName, item.type) }

    }

    /**
     * isComplain is always false from this list; the extras use the same keys as in
     * ContactProjectListAdapter.
     */
    private fun toActivity(regionCode: String, regionName: String, type: String) {
        val intent = Intent(mContext, OrganizationActivity::class.java)
        intent.putExtra("regionCode", regionCode)
        intent.putExtra("isComplain", false)
        intent.putExtra("type", type)
        intent.putExtra("regionName", regionName)
        mContext.startActivity(intent)
    }
}
