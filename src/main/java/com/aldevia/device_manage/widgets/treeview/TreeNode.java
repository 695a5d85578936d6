/*
 * Links nodes both ways: add() sets the child's parent and appends it, while setParent alone
 * leaves the parent's children list unchanged, so isLeaf depends only on add calls. Nodes start
 * collapsed.
 */
package com.aldevia.device_manage.widgets.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：数据、层级、上下级和是否展开
 */
public class TreeNode<T extends NodeId> {

    private final T data;
    private final int level;
    private TreeNode<T> parent;
    private final List<TreeNode<T>> children = new ArrayList<>();
    private boolean expand;

    public TreeNode(T data, int level) {
        this.data = data;
        this.level = level;
    }

    public T getData() {
        return data;
    }

    public String getCId() {
        return data.getCId();
    }

    public String getPId() {
        return data.getPId();
    }

    /**
     * 构造时给出的层级为 -1 时按上级节点的数目计算（顶层为 0）
     */
    public int getLevel() {
        // A level of 0 or more is returned as given; any negative level is worked out by walking
        // up, so -1 under a parent built with level 2 gives 3.
        if (level >= 0) return level;
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    public void setParent(TreeNode<T> parent) {
        this.parent = parent;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public void add(TreeNode<T> child) {
        child.setParent(this);
        children.add(child);
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
