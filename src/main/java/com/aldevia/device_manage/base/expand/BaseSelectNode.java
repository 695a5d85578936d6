/*
 * Gives a plain second-level tree node an in-memory selected flag, false until it is set through
 * the Selectable methods.
 */
package com.aldevia.device_manage.base.expand;

import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * 可勾选的二级节点
 */
public abstract class BaseSelectNode extends BaseNode implements Selectable {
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
