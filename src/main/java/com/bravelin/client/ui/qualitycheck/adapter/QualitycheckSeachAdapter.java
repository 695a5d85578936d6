/*
 * Shows each search result's option name as one line of text; the search screen supplies the data
 * and handles clicks.
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckSeachResult;

public class QualitycheckSeachAdapter extends BaseQuickAdapter<QualitycheckSeachResult.QualitycheckSeachInfo, BaseViewHolder> {
    public QualitycheckSeachAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualitycheckSeachResult.QualitycheckSeachInfo item) {
        helper.setText(R.id.tv_search_item_title, item.getOptionName());
    }
}
