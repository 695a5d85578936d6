/*
 * Lists region names and marks one row as chosen by showing its state view. The chosen position
 * starts at 0, and setChoose changes it and redraws every row.
 */
package com.bravelin.client.ui.getwork.adapter;

import android.view.View;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.main.model.QueryConfigResult;

public class GetWorkProjectAdapter extends BaseQuickAdapter<QueryConfigResult.QueryConfigInfo, BaseViewHolder> {
    /**
     * Adapter position of the chosen row. The default 0 marks the first row, and a position
     * outside the list marks no row.
     */
    private int number = 0;

    public GetWorkProjectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryConfigResult.QueryConfigInfo item) {
        helper.setText(R.id.mTvDormitoryName, item.getRegionName());
        if (number == helper.getAdapterPosition()) {
            helper.getView(R.id.mTvDormitoryState).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mTvDormitoryState).setVisibility(View.GONE);
        }

    }

    /**
     * notifyDataSetChanged is needed so that both the old and the new chosen rows rebind and
     * update their state views.
     */
    public void setChoose(int number) {
        this.number = number;
        notifyDataSetChanged();
    }
}
