/*
 * Adds an in-memory selected flag, false at first, to an expandable first-level tree node, so it
 * can carry selection state alongside the expand state from BaseExpandNode.
 */
package com.aldevia.device_manage.base.expand;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;

/**
 * 可展开、可勾选的一级节点
 */
public abstract class BaseExpandSelectNode extends BaseExpandNode implements Selectable {
    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
