/*
 * Shows tip models as rows, putting the model's title into tv_content and its content into
 * tv_title.
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.qualitycheck.model.ProcessResultTipModel;

public class QualitycheckResultAdapter extends BaseQuickAdapter<ProcessResultTipModel, BaseViewHolder> {
    public QualitycheckResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessResultTipModel item) {
        // Both fields are written on every bind, so recycled rows are fully overwritten.
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_title, item.getContent());
    }
}
