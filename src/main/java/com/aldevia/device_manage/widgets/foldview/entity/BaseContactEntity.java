/*
 * Exposes the id and name fields inherited from BaseEntity, read as stored.
 */
package com.aldevia.device_manage.widgets.foldview.entity;

/**
 * 折叠列表里的一个节点（面包屑和内容列表共用）
 */
public abstract class BaseContactEntity extends BaseEntity {

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
