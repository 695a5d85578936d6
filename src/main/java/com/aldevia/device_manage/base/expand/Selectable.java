/*
 * Selection contract shared by both node bases, read and set on each list node.
 */
package com.aldevia.device_manage.base.expand;

/**
 * 可勾选的列表节点
 */
public interface Selectable {
    boolean isSelected();

    void setSelected(boolean selected);
}
