/*
 * Draws each process step as a numbered circle. Status "02" gets a filled blue background with
 * white text, and every other status gets a white background with grey text.
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import android.graphics.Color;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckProcessResult;

public class QualitycheckProcessAdapter extends BaseQuickAdapter<QualitycheckProcessResult.QualitycheckProcessInfo, BaseViewHolder> {
    public QualitycheckProcessAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualitycheckProcessResult.QualitycheckProcessInfo item) {
        if ("02".equals(item.getStatus())){
            helper.setBackgroundRes(R.id.text, R.drawable.shape_circle_blue_background);
            helper.setTextColor(R.id.text, Color.parseColor("#FFFFFFFF"));
        }else{
            helper.setBackgroundRes(R.id.text, R.drawable.shape_circle_white_background);
            helper.setTextColor(R.id.text, Color.parseColor("#FF9CA5B6"));
        }

        // The number comes from the row position, not from the item, so the third row shows "3".
        // The position arithmetic happens before the string concatenation: 2 + 1 gives 3, then
        // "3".
        helper.setText(R.id.text, helper.getAdapterPosition()+1 +"");
    }
}
