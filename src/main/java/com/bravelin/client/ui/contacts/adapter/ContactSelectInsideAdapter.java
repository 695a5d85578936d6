/*
 * Binds the child entries of one organization as rows in the nested list that ContactSelectAdapter
 * creates for each parent. Tapping a row launches OrganizationChooseActivity with the row's region
 * code, name and type, plus the member context set through setIntentData and setOldData, and then
 * finishes the current activity. The last row hides its bottom separator.
 */
package com.bravelin.client.ui.contacts.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.contacts.OrganizationChooseActivity;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;
import com.bravelin.client.ui.main.model.ContactsSeachResult;

import java.io.Serializable;
import java.util.List;

public class ContactSelectInsideAdapter extends BaseQuickAdapter<ContactsAuthAreaResult.OrgListAndProject,BaseViewHolder> {
    private boolean mAddMember = false;
    private List<ContactData> mOldDatas;
    private String mGroupId;
    private List<ContactsSeachResult.ContactsSeachInfo> groupNumberList;

    public ContactSelectInsideAdapter(int layoutResId, List<ContactsAuthAreaResult.OrgListAndProject> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ContactsAuthAreaResult.OrgListAndProject item) {
        holder.setText(R.id.tv_name,item.getRegionName());
        // INVISIBLE rather than GONE, so the last row keeps its height. Example: with three
        // children, position 2 hides the line and positions 0 and 1 show it.
        if (holder.getAdapterPosition() == mData.size() -1){
            holder.getView(R.id.select_bottom_line).setVisibility(View.INVISIBLE);
        }else
            holder.getView(R.id.select_bottom_line).setVisibility(View.VISIBLE);
        holder.getView(R.id.select_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(item.getRegionCode(),item.getRegionName(),item.getType());
            }
        });

    }

    /**
     * ContactSelectAdapter calls setIntentData on every nested adapter, but calls setOldData only
     * when adding members; otherwise mOldDatas and mGroupId stay null and go into the extras as
     * null.
     */
    public void setIntentData(List<ContactsSeachResult.ContactsSeachInfo> groupNumberList,boolean mAddMember){
        this.groupNumberList = groupNumberList;
        this.mAddMember = mAddMember;
    }

    public void setOldData(List<ContactData> oldDatas, String groupId){
        this.mOldDatas = oldDatas;
        this.mGroupId = groupId;
    }

    //跳转界面
    private void toActivity(String code,String name,String type){
        // Uses the same extra keys as ContactSelectAdapter, so OrganizationChooseActivity gets the
        // same bundle from either level; mContext must be an Activity for the finish call.
        Intent intent=new Intent(mContext, OrganizationChooseActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("regionCode", code);
        bundle.putString("type", type);
        bundle.putString("regionName", name);
        bundle.putBoolean("mAddMember", mAddMember);
        bundle.putString("groupId", mGroupId);
        bundle.putSerializable("groupMembers",(Serializable)mOldDatas);
        bundle.putSerializable("group_number",(Serializable)groupNumberList);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

        ((Activity)mContext).finish();
    }
}
