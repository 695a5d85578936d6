/*
 * Pairs an IM message model with an integer index; both fields are only read and written through
 * plain accessors, and the index is zero until set.
 */
package com.bravelin.client.ui.enjoylinkim.model;

import com.pelvetra.imlibrary.model.ImMessageInfoModel;

public class CommentMessageInfo {
    private ImMessageInfoModel imMessageInfoModel;
    private int index;

    public ImMessageInfoModel getImMessageInfoModel() {
        return imMessageInfoModel;
    }

    public void setImMessageInfoModel(ImMessageInfoModel imMessageInfoModel) {
        this.imMessageInfoModel = imMessageInfoModel;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
