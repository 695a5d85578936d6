/*
 * Binds home items with project name, a department-and-period line, the raw creation date and a
 * status badge. Department, period and status codes are mapped to Chinese labels, falling back to
 * "未知".
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import android.graphics.Color;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckHomeResult;

public class QualitycheckHomeAdapter extends BaseQuickAdapter<QualitycheckHomeResult.QualitycheckHomeInfo, BaseViewHolder> {
    public QualitycheckHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualitycheckHomeResult.QualitycheckHomeInfo item) {
        helper.setText(R.id.tv_title, item.getProjectName());
        // Joins the two labels with a comma, e.g. department "01" and period "02" read "总部,二季度"
        // (headquarters, second quarter).
        helper.setText(R.id.tv_content, getDepartment(item.getDepartment()) + "," + getPeriod(item.getPeriod()));
        // The creation date is shown exactly as received, with no formatting.
        helper.setText(R.id.tv_time, item.getCreateDate());
        helper.setText(R.id.tv_status, getStatus(item.getStatus()));
        // Unfinished ("01") items get white text on the countdown background, and all others get
        // grey text on the complete background. Both the colour and the background are set on
        // every bind, so recycled rows never keep the wrong style.
        if ("01".equals(item.getStatus())){
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FFFFFF"));
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_circle_text_countdown);
        }else {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#C6CDDB"));
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_circle_text_countdown_complete);
        }
    }

    private String getDepartment(String data){
        if ("01".equals(data)){
            return "总部";
        }else if ("02".equals(data)){
            return "区域";
        }else return "未知";
    }

    /**
     * Quarter codes "01" to "04" map to the first to fourth quarter, and "99" maps to the whole
     * year.
     */
    private String getPeriod(String data){
        if ("01".equals(data)){
            return "一季度";
        }else if ("02".equals(data)){
            return "二季度";
        }else if ("03".equals(data)){
            return "三季度";
        }else if ("04".equals(data)){
            return "四季度";
        }else if ("99".equals(data)){
            return "年度";
        }else return "未知";
    }

    private String getStatus(String data){
        if ("01".equals(data)){
            return "未完成";
        }else if ("02".equals(data)){
            return "已完成";
        }else if ("03".equals(data)){
            return "已删除";
        }else return "未知";
    }
}
