/*
 * Stores each visited node in entity, which getEntity() returns until the next visit call; before
 * any visit it is null. rightView and leftCheckView return null unless a subclass overrides them.
 */
package com.aldevia.device_manage.widgets.foldview.controller.viewController;

import android.view.View;
import android.widget.CheckBox;

import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;

/**
 * 显示一个节点的行视图：layout() 给出布局，visit() 把节点数据填进去
 */
public abstract class ContactViewController<E extends BaseContactEntity> extends BaseViewController<E> {

    protected E entity;

    public abstract int layout();

    public void visit(E entity) {
        this.entity = entity;
    }

    public E getEntity() {
        return entity;
    }

    public View rightView() {
        return null;
    }

    public CheckBox leftCheckView() {
        return null;
    }
}
