/*
 * Shows each organization or project entry as a row with only its region name, and holds no click
 * handling or other state.
 */
package com.bravelin.client.ui.contacts.adapter;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;

public class OrganizationListAdapter extends BaseQuickAdapter<ContactsAuthAreaResult.OrgListAndProject,BaseViewHolder> {

    public OrganizationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsAuthAreaResult.OrgListAndProject project) {

        holder.setText(R.id.region_name,project.getRegionName());

    }


}
