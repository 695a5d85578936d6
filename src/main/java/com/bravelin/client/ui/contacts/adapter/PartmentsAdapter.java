/*
 * Binds a list of plain strings, putting each one into the icon_str text view.
 */
package com.bravelin.client.ui.contacts.adapter;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;

public class PartmentsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public PartmentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.icon_str, item);
    }
}
