/*
 * Renders organization tree nodes after the base tree adapter's convert has run. Each row shows
 * the node's name and an expand icon chosen by its expanded state.
 */
package com.aldevia.device_manage.ui.ledger.adpter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;
import com.aldevia.device_manage.widgets.treeview.BaseTreeAdapter;
import com.aldevia.device_manage.widgets.treeview.TreeNode;

import java.util.List;

public class OrganizationAdapter extends BaseTreeAdapter<OrganizationDbData> {
    public OrganizationAdapter(List<TreeNode<OrganizationDbData>> data) {
        super(2131493482, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TreeNode<OrganizationDbData> item) {
        super.convert(holder, item);
        holder.setText(R.id.tv_name, item.getData().getName());
        holder.setImageResource(R.id.imgv_expand, item.isExpand() ? 2131231174 : 2131231173);
        // Leaf nodes have nothing to expand, so only inner nodes show the icon.
        holder.setVisible(R.id.imgv_expand, !item.isLeaf());
    }
}
