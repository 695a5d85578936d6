/*
 * Turns a flat list of NodeId beans into a forest of TreeNode objects linked by id, and lists the
 * currently visible descendants of a node for the adapter to insert or remove.
 */
package com.aldevia.device_manage.widgets.treeview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TreeDataUtils {

    public static <T extends NodeId>  List<TreeNode<T>> convertDataToTreeNode(List<T> beanList,int level) {
        List<TreeNode<T>> treeNodeList = new ArrayList<>();
        Map<String, TreeNode<T>> treeNodeMap = new HashMap<>();

        for (T t : beanList) {
            TreeNode<T> treeNode = new TreeNode<>(t,level);
            treeNodeList.add(treeNode);
            // A later bean with a duplicate id replaces the earlier one in the map, so children
            // link to the last of them.
            treeNodeMap.put(t.getCId(), treeNode);
        }

        // attach each node to its parent; only root nodes remain in the list
        Iterator<TreeNode<T>> treeNodeIterator = treeNodeList.iterator();

        while (treeNodeIterator.hasNext()){
            TreeNode<T> treeNode = treeNodeIterator.next();
            // A node whose parent id matches no bean stays in the list as a root.
            TreeNode<T> parentTreeNode = treeNodeMap.get(treeNode.getPId());
            if (parentTreeNode != null) {
                parentTreeNode.getChildren().add(treeNode);
                treeNode.setParent(parentTreeNode);
                treeNodeIterator.remove();
            }
        }

        return treeNodeList;
    }

    public static <T extends NodeId>  List<TreeNode<T>> convertDataToTreeNode(List<T> beanList) {
        // Passes level -1 to every node.
        return convertDataToTreeNode(beanList, -1);
    }

    public static <T extends NodeId> List<TreeNode<T>> getNodeChildren(TreeNode<T> treeNode){
        List<TreeNode<T>> nodeChildren = new ArrayList<>();
        getRNodeChildren(nodeChildren, treeNode);
        return nodeChildren;
    }

    /**
     * Pre-order walk: each direct child is added, and an expanded non-leaf child is followed by
     * its own visible descendants, e.g. A with children B (expanded, holding D) and C yields [B,
     * D, C].
     */
    private static <T extends NodeId> void getRNodeChildren(List<TreeNode<T>> nodeChildren, TreeNode<T> nodeParent){
        for (TreeNode<T> treeNode : nodeParent.getChildren()) {
            nodeChildren.add(treeNode);
            if (treeNode.isExpand() && !treeNode.isLeaf()){
                getRNodeChildren (nodeChildren, treeNode);
            }
        }
    }
}
