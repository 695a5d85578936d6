/*
 * Renders the top level of the contacts organisation tree. Each OrgListInfo row shows its region
 * name and an icon chosen by type, and nests a vertical RecyclerView of its children built with
 * ContactFragmentInsideAdapter. Tapping a row opens GroupListActivity for company type "0000", and
 * opens OrganizationActivity for any other type with the row's code, name, type and the isComplain
 * flag. The flag set at construction is passed down to the nested adapter and to the launched
 * activity.
 */
package com.bravelin.client.ui.main.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.contacts.OrganizationActivity;
import com.bravelin.client.ui.group.GroupListActivity;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;

public class ContactFragmentAdapter extends BaseQuickAdapter<ContactsAuthAreaResult.OrgListInfo, BaseViewHolder> {

    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean isComplain = false;

    public ContactFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ContactFragmentAdapter(int layoutResId, boolean isComplain) {
        super(layoutResId);
        this.isComplain = isComplain;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactsAuthAreaResult.OrgListInfo item) {
        helper.setText(R.id.item_contact_organiztion_title, item.getRegionName());
        // With null or empty children, the divider and nested list are made INVISIBLE, so the row
        // keeps their space.
        if (item.getChildren() != null && item.getChildren().size() >= 1) {
            helper.getView(R.id.item_contacts_mansItem_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_contacts_inside_rv).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = helper.getView(R.id.item_contacts_inside_rv);
            // A fresh layout manager and inner adapter are made on every bind, so a recycled row
            // never keeps the previous item's nested list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            ContactFragmentInsideAdapter adapter;
            // The two-argument inner constructor leaves the flag false, so both branches give the
            // inner adapter the same value as isComplain.
            if (isComplain) {
                adapter = new ContactFragmentInsideAdapter(R.layout.item_contact_organiztion_inside, item.getChildren(), isComplain);
            } else {
                adapter = new ContactFragmentInsideAdapter(R.layout.item_contact_organiztion_inside, item.getChildren());
            }
            recyclerView.setAdapter(adapter);
        } else {
            helper.getView(R.id.item_contacts_mansItem_line).setVisibility(View.INVISIBLE);
            helper.getView(R.id.item_contacts_inside_rv).setVisibility(View.INVISIBLE);
        }
        // 0000   公司      00      区域     01  项目
        if (TextUtils.equals(item.getType(), "0000")) {
            // Types other than these three set no icon, so a recycled row keeps whatever
            // background it last had.
            helper.setBackgroundRes(R.id.item_contact_organiztion_icon, R.drawable.icon_contact_person_filter_group);
        } else if (TextUtils.equals(item.getType(), "00")) {
            helper.setBackgroundRes(R.id.item_contact_organiztion_icon, R.drawable.icon_contacts_province);
        } else if (TextUtils.equals(item.getType(), "01")) {
            helper.setBackgroundRes(R.id.item_contact_organiztion_icon, R.drawable.icon_contact_person_filter_project);
        }

        helper.getView(R.id.item_contact_organiztion_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(item.getType(), "0000")) {
                    Intent intent = new Intent(mContext, GroupListActivity.class);
                    mContext.startActivity(intent);
                } else {
                    toActivity(item.getRegionCode(), item.getRegionName(), item.getType());
                }
            }
        });
        // Only the first row whose type is neither company nor region shows the separator.
        if (!TextUtils.equals(item.getType(), "0000") && !TextUtils.equals(item.getType(), "00") && isFirstLineRow(item)) {
            helper.getView(R.id.item_contacts_organiztion_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_contacts_organiztion_line).setVisibility(View.GONE);
        }
    }

    /**
     * Walks getData() in order and stops at the first item whose type is neither "0000" nor "00",
     * comparing by reference. With types [0000, 00, 01, 01] only the item at index 2 returns true;
     * with no such item the result is false.
     */
    private boolean isFirstLineRow(ContactsAuthAreaResult.OrgListInfo item) {
        for (ContactsAuthAreaResult.OrgListInfo info : getData()) {
            if (!TextUtils.equals(info.getType(), "0000") && !TextUtils.equals(info.getType(), "00")) {
                return info == item;
            }
        }
        return false;
    }

    /**
     * OrganizationActivity reads these extras under the same keys that the inner adapter uses.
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
