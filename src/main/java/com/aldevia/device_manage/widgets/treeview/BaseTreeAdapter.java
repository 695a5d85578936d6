/*
 * Shows a tree as a flat RecyclerView list, opening or closing a node's subtree in place when its
 * row is tapped. The click listener set in the constructor edits the bound list and the node's
 * expand flag, using TreeDataUtils.getNodeChildren to find the rows below the node, then passes
 * the tap to an optional OnTreeClickedListener; convert indents each row by its level.
 */
package com.aldevia.device_manage.widgets.treeview;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.aldevia.device_manage.utils.DisplayUtils;

import java.util.List;

public class BaseTreeAdapter<T extends NodeId> extends BaseQuickAdapter<TreeNode<T>, BaseViewHolder> {

    private OnTreeClickedListener onTreeClickedListener;

    public interface OnTreeClickedListener<T extends NodeId>{

        void onNodeClicked(View view, TreeNode<T> node, int position);

        void onLeafClicked(View view, TreeNode<T> node, int position);
    }

    public BaseTreeAdapter(int layoutResId, List<TreeNode<T>> dataToBind) {
        super(layoutResId, dataToBind);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the list given to the constructor, so that list must stay the one the
                // adapter shows.
                TreeNode<T> treeNode = dataToBind.get(position);
                if (treeNode.isLeaf()){
                    if (onTreeClickedListener != null){
                        onTreeClickedListener.onLeafClicked(view, treeNode, position);
                    }
                }else {
                    // expanded descendants are inserted or removed right below the clicked node
                    List<TreeNode<T>> childNodes = TreeDataUtils.getNodeChildren(treeNode);
                    // Closing removes the visible descendants, e.g. a node at position 2 with 3 of
                    // them drops rows 3 to 5; they keep their own expand flags, so reopening
                    // restores nested open branches.
                    if (treeNode.isExpand()){
                        dataToBind.removeAll(childNodes);
                        treeNode.setExpand(false);
                        notifyItemRangeRemoved(position + 1, childNodes.size());
                    }else {
                        dataToBind.addAll(position + 1, childNodes);
                        treeNode.setExpand(true);
                        notifyItemRangeInserted(position + 1, childNodes.size());
                    }
                    if (onTreeClickedListener != null){
                        onTreeClickedListener.onNodeClicked(view, treeNode, position);
                    }
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeNode<T> item) {
        int level = item.getLevel();
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = getTreeNodeMargin() * level;
    }

    public void setOnTreeClickedListener(OnTreeClickedListener onTreeClickedListener) {
        this.onTreeClickedListener = onTreeClickedListener;
    }

    protected int getTreeNodeMargin(){
        // 10 dp per level, converted to pixels; subclasses may override it.
        return DisplayUtils.dip2px(10);
    }
}
