/*
 * Styles the last organization entry differently from the rest. The last row hides the right image
 * and uses one text color, while every earlier row shows the image and uses another. Only the
 * region name comes from the data.
 */
package com.bravelin.client.ui.contacts.adapter;

import android.graphics.Color;
import android.view.View;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult;

public class OrganizationSelectAdapter extends BaseQuickAdapter<ContactsAuthAreaResult.OrgListAndProject,BaseViewHolder>{
    public OrganizationSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsAuthAreaResult.OrgListAndProject project) {
        // Example: with three entries, position 2 gets the last-row style and positions 0 and 1
        // the other. Both branches set visibility and color, so a recycled view never keeps the
        // other style.
        if (holder.getAdapterPosition() == mData.size() - 1){
            holder.getView(R.id.organ_right_image).setVisibility(View.GONE);
            holder.setTextColor(R.id.region_name, Color.parseColor("#FF9CA5B6"));
        }else {
            holder.getView(R.id.organ_right_image).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.region_name, Color.parseColor("#FF4299FC"));
        }

        holder.setText(R.id.region_name,project.getRegionName());
    }
}
