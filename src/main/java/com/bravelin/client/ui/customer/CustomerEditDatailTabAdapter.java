/*
 * Shows one tab header per item using its group name. The row at the selected position gets a
 * visible underline and blue text; every other row gets an invisible underline, which keeps its
 * space, and grey text. setSelectMark stores a new position and redraws every row; getSelectMark
 * returns it.
 */
package com.bravelin.client.ui.customer;

import android.graphics.Color;
import android.view.View;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.customer.CustomerEditDetailResult;

import java.util.List;

public class CustomerEditDatailTabAdapter extends BaseQuickAdapter<CustomerEditDetailResult.CustomerEditAllInfo, BaseViewHolder> {

    /**
     * Starts at 0, so the first tab is highlighted until setSelectMark is called.
     */
    private int posion = 0;

    public CustomerEditDatailTabAdapter(int layoutResId, List<CustomerEditDetailResult.CustomerEditAllInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerEditDetailResult.CustomerEditAllInfo item) {


        helper.setText(R.id.tv_tabname, item.getGroupName());
        if (helper.getAdapterPosition() == posion) {
            helper.getView(R.id.v_tab_line).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_tabname, Color.parseColor("#FF226fff"));
        } else {
            helper.getView(R.id.v_tab_line).setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.tv_tabname, Color.parseColor("#FF8E8E93"));
        }


    }

    public void setSelectMark(int posion) {
        this.posion = posion;
        notifyDataSetChanged();
    }

    public int getSelectMark() {
        return posion;
    }
}
