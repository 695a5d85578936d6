/*
 * Shows each detail item as one text row holding the label for its service code.
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckDetailResult;

public class QualitycheackDetailAdapter extends BaseQuickAdapter<QualitycheckDetailResult.QualitycheckDetailInfo, BaseViewHolder> {
    public QualitycheackDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualitycheckDetailResult.QualitycheckDetailInfo item) {
        helper.setText(R.id.text, getServiceData(item.getService()));
    }

    /**
     * Maps "01" to customer service, "02" to safety, "03" to engineering and "04" to environment.
     * Any other value, including null, gives "未知".
     */
    private String getServiceData(String data){
        if ("01".equals(data)){
            return "客服";
        }else if ("02".equals(data)){
            return "安全";
        }else if ("03".equals(data)){
            return "工程";
        }else if ("04".equals(data)){
            return "环境";
        }else return "未知";
    }
}
