/*
 * Renders each Approval into the item_home_approval row for a paged list, with LoadMoreModule
 * adding load-more paging support. Each bind builds three "label：value" strings from string
 * resources and item fields, then sets them in one chained call along with the title and a status
 * image.
 */
package com.aldevia.device_manage.ui.approval.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.ui.approval.model.Approval;

public class ApprovalAdapter extends BaseQuickAdapter<Approval, BaseViewHolder> implements LoadMoreModule {

    public ApprovalAdapter() {
        super(R.layout.item_home_approval);
    }

    @Override
    protected void convert(BaseViewHolder helper, Approval item) {
        // The separator is a full-width colon, so a type name "Repair" becomes the type label,
        // then "：Repair". A null field is concatenated as the text "null".
        String typeStr = getContext().getString(R.string.label_approvals_type) + "：" + item.getTypeName();
        String createByStr = getContext().getString(R.string.start_by) + "：" + item.getCreateByName();
        String createTimeStr = getContext().getString(R.string.start_time) + "：" + item.getCreateTime();
        helper.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_approval_type, typeStr)
                .setText(R.id.item_approval_start_by, createByStr)
                .setText(R.id.item_approval_start_time, createTimeStr)
                .setImageResource(R.id.item_approval_status_pic, item.getStatusPicRes());
    }
}
