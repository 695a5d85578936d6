/*
 * Immutable row for a multi-type list adapter: title and content are fixed at construction, and
 * getItemType returns the itemType given then so the adapter can pick a row layout. Nothing checks
 * the code.
 */
package com.aldevia.device_manage.ui.approval.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 审批详情里的一行：itemType 0 分组标题，1、2 单行（2 可点击查看），3 多行，4 可点击的多行
 */
public class TitleContentItem implements MultiItemEntity {
    private final String title;
    private final String content;
    private final int itemType;

    public TitleContentItem(String title, String content, int itemType) {
        this.title = title;
        this.content = content;
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
