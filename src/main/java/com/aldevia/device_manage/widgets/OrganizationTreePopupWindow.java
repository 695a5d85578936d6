/*
 * Shows an organization tree in a full-width popup 360 dp tall, backed by a RecyclerView with
 * OrganizationAdapter. Clicking a leaf passes its data to the listener and closes the popup. The
 * onNodeClicked override adds no behaviour of its own.
 */
package com.aldevia.device_manage.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevia.device_manage.ui.ledger.adpter.OrganizationAdapter;
import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;
import com.aldevia.device_manage.widgets.treeview.BaseTreeAdapter;
import com.aldevia.device_manage.widgets.treeview.TreeNode;

import java.util.List;

/**
 * 组织架构树的下拉选择：点有下级的节点展开/收起，点末级（项目）回调并关闭
 */
public class OrganizationTreePopupWindow extends android.widget.PopupWindow {

    public interface OnProjectSelectedListener {
        void projectClicked(OrganizationDbData organizationDbData);
    }

    public OrganizationTreePopupWindow(Context context, List<TreeNode<OrganizationDbData>> nodes, OnProjectSelectedListener listener) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.WHITE);
        // A null node list becomes an empty list, so the popup opens empty.
        OrganizationAdapter adapter = new OrganizationAdapter(nodes == null ? new java.util.ArrayList<>() : nodes);
        adapter.setOnTreeClickedListener(new BaseTreeAdapter.OnTreeClickedListener<OrganizationDbData>() {
            @Override
            public void onNodeClicked(View view, TreeNode<OrganizationDbData> node, int position) {
            }

            @Override
            public void onLeafClicked(View view, TreeNode<OrganizationDbData> node, int position) {
                if (listener != null) listener.projectClicked(node.getData());
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 360 dp in pixels, for example 1080 at density 3.
        setHeight((int) (360 * context.getResources().getDisplayMetrics().density));
        // Focusable and outside-touchable, with a background drawable set, so a touch outside or
        // the back key dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
