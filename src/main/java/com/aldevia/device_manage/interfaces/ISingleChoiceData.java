/*
 * Item of a single-choice list: display text plus a mutable selected flag.
 */
package com.aldevia.device_manage.interfaces;

/**
 * 单选列表（如故障原因）里的一项
 */
public interface ISingleChoiceData {
    String getViewText();

    boolean isSelected();

    void setSelected(boolean selected);
}
