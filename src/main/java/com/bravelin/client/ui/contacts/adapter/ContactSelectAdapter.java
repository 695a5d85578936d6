/*
 * Binds top-level organization entries; each entry may hold a nested vertical list of children
 * drawn by ContactSelectInsideAdapter. setIntentData and setOldData store the group-member
 * context. convert copies that context into each nested adapter at bind time, so the setters must
 * be called before rows are bound. Tapping a row packs the context into the extras of an
 * OrganizationChooseActivity launch and then finishes the current activity. Type codes "00" and
 * "01" choose the row icon, and a separator line appears only on the first entry whose type is
 * neither "0000" nor "00".
 */
package com.bravelin.client.ui.contacts.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.contacts.OrganizationChooseActivity;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;
import com.bravelin.client.ui.main.model.ContactsSeachResult;

import java.io.Serializable;
import java.util.List;

public class ContactSelectAdapter extends BaseQuickAdapter<ContactsAuthAreaResult.OrgListInfo,BaseViewHolder>{
    /**
     * The old member list and group id are forwarded to nested adapters only when this is true;
     * the launch extras always carry them.
     */
    private boolean mAddMember = false;
    private List<ContactData> mOldDatas;
    private String mGroupId;
    private List<ContactsSeachResult.ContactsSeachInfo> groupNumberList;

    /**
     * Set once a row shows line one and never cleared; the row that shows it is the first item
     * whose type is neither "0000" nor "00".
     */
    private boolean isShowLine = false;

    public ContactSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ContactsAuthAreaResult.OrgListInfo item) {
        holder.setText(R.id.tv_name,item.getRegionName());

        // Null or empty children hide the bottom line and make the nested list INVISIBLE, so it
        // still takes up its layout space.
        if (item.getChildren() == null || item.getChildren().size() < 1){
            holder.getView(R.id.select_bottom_line).setVisibility(View.GONE);
            holder.getView(R.id.recycler_view).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.select_bottom_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.recycler_view).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            // A new layout manager and a new nested adapter are created on every bind and fed this
            // item's children.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

            ContactSelectInsideAdapter contactSelectInsideAdapter = new ContactSelectInsideAdapter(R.layout.item_contact_inside_select, item.getChildren());
            contactSelectInsideAdapter.setIntentData(groupNumberList,mAddMember);
            if(mAddMember){
                contactSelectInsideAdapter.setOldData(mOldDatas, mGroupId);
            }
            recyclerView.setAdapter(contactSelectInsideAdapter);
        }

        // For any other type the icon view is left as it was, either from the layout or from a
        // recycled row.
        if (TextUtils.equals(item.getType(),"00")){
            holder.setBackgroundRes(R.id.select_img,R.drawable.contact_special_company);
        }else if (TextUtils.equals(item.getType(),"01")) {
            holder.setBackgroundRes(R.id.select_img,R.drawable.contact_special_partment);
        }

        holder.getView(R.id.select_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(item.getRegionCode(),item.getRegionName(),item.getType());
            }
        });
        // Example: with types ["00","01","01"] only the second row shows line one; with
        // ["0000","00"] no entry qualifies, so no row shows it.
        if (TextUtils.equals(item.getType(),"0000") || TextUtils.equals(item.getType(),"00") || !isFirstLineRow(item)){
            holder.getView(R.id.select_bottom_line_one).setVisibility(View.GONE);
        }else {
            isShowLine = true;
            holder.getView(R.id.select_bottom_line_one).setVisibility(View.VISIBLE);
        }
    }



    /**
     * Walks getData() from the start and returns whether the first entry that is neither "0000"
     * nor "00" is this exact object, compared by reference; returns false if no entry qualifies.
     * The scan repeats on every bind.
     */
    private boolean isFirstLineRow(ContactsAuthAreaResult.OrgListInfo item){
        for (ContactsAuthAreaResult.OrgListInfo info : getData()) {
            if (!TextUtils.equals(info.getType(),"0000") && !TextUtils.equals(info.getType(),"00")) {
                return info == item;
            }
        }
        return false;
    }

    public void setIntentData(List<ContactsSeachResult.ContactsSeachInfo> groupNumberList,boolean mAddMember){
        this.groupNumberList = groupNumberList;
        this.mAddMember = mAddMember;
    }

    /**
     * The values are read both when rows are bound and when a row is tapped.
     */
    public void setOldData(List<ContactData> oldDatas, String groupId){
        this.mOldDatas = oldDatas;
        this.mGroupId = groupId;
    }

    //跳转界面
    private void toActivity(String code,String name,String type){
        // A null list casts and is stored as null; a non-null list must implement Serializable or
        // the cast throws.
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
        // After the launch, mContext is cast to Activity and finished, so this adapter must run
        // inside an Activity.
        mContext.startActivity(intent);

        ((Activity)mContext).finish();
    }
}
