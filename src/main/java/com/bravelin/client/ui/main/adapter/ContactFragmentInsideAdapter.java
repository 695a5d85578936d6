/*
 * Lists the child nodes of one organisation row inside ContactFragmentAdapter. Each row shows its
 * region name and hides its divider when it is the last row. Tapping a row opens
 * OrganizationActivity with that node's code, name and type, plus the isComplain flag.
 */
package com.bravelin.client.ui.main.adapter;

import android.content.Intent;
import android.view.View;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.contacts.OrganizationActivity;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;

import java.util.List;

public class ContactFragmentInsideAdapter extends BaseQuickAdapter<ContactsAuthAreaResult.OrgListAndProject, BaseViewHolder> {

    private boolean isComplain = false;

    public ContactFragmentInsideAdapter(int layoutResId, List<ContactsAuthAreaResult.OrgListAndProject> data) {
        super(layoutResId, data);
    }

    public ContactFragmentInsideAdapter(int layoutResId, List<ContactsAuthAreaResult.OrgListAndProject> data, boolean isComplain) {
        super(layoutResId, data);
        this.isComplain = isComplain;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactsAuthAreaResult.OrgListAndProject item) {
        helper.setText(R.id.item_contact_organiztion_title, item.getRegionName());
        // The position is compared with the data size and no header offset is used; with three
        // children, only the row at position 2 hides its divider.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.getView(R.id.item_contacts_mansItem_line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.item_contacts_mansItem_line).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.item_contact_organiztion_inside_content)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(item.getRegionCode(), item.getRegionName(), item.getType());
                    }
                });
    }

    /**
     * Uses the same extra keys as ContactFragmentAdapter, so OrganizationActivity gets the same
     * fields from either level of the tree.
     */
    private void toActivity(String id, String name, String type) {
        Intent intent = new Intent(mContext, OrganizationActivity.class);
        intent.putExtra("regionCode", id);
        intent.putExtra("isComplain", isComplain);
        intent.putExtra("type", type);
        intent.putExtra("regionName", name);
        mContext.startActivity(intent);
    }
}
