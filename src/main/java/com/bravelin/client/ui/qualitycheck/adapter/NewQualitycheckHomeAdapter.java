/*
 * Binds quality-check home items into one shared row layout in one of three modes chosen by
 * viewType. "00" shows project, department, period, creation time and a coloured status. "01" and
 * "02" show the option name with source and project lines, plus a rectification deadline or
 * submission time. Period and status codes are turned into Chinese labels, and unrecognised codes
 * become "未知" (unknown).
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckHomeResult;
import com.bravelin.client.util.TimeUtil;

public class NewQualitycheckHomeAdapter extends BaseQuickAdapter<QualitycheckHomeResult.QualitycheckHomeInfo, BaseViewHolder> {

    /**
     * Defaults to the check mode. A value other than "00", "01" or "02" makes convert bind
     * nothing, so a recycled row would keep its previous text.
     */
    private String viewType = "00";

    public NewQualitycheckHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualitycheckHomeResult.QualitycheckHomeInfo item) {
        if (TextUtils.equals("00", viewType)) {
            setCheckView(helper, item);
        } else if (TextUtils.equals("01", viewType)) {
            setChangeView(helper, item);
        } else if (TextUtils.equals("02", viewType)) {
            setExamineView(helper, item);
        }
    }

    /**
     * Does not refresh the list, so rows bound before the call keep the old mode until they are
     * bound again.
     */
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    private void setCheckView(BaseViewHolder helper, QualitycheckHomeResult.QualitycheckHomeInfo item) {
        helper.setText(R.id.tv_title, item.getProjectName());
        // The content line is the department followed by the period label, e.g. a weekly item
        // reads "<department>,  周检查".
        helper.setText(R.id.tv_content, item.getDepartment() + ",  " + getPeriod(item.getPeriod()));

        helper.setText(R.id.tv_time, TimeUtil.parseDateTime(item.getCreateDate()));

        helper.setText(R.id.tv_status, getStatus(item.getStatus()));
        // The check mode hides tv_class and shows tv_status, while the other two modes do the
        // reverse. Each branch sets both visibilities so a row never keeps the state of a previous
        // binding.
        helper.getView(R.id.tv_class).setVisibility(View.GONE);
        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        // Status "01" (unfinished) gets its own text colour, and every other status, including
        // unknown ones, gets a second one.
        if (TextUtils.equals(item.getStatus(), "01")) {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FFF56262"));
        } else {
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF9CA5B6"));
        }
    }

    private void setChangeView(BaseViewHolder helper, QualitycheckHomeResult.QualitycheckHomeInfo item) {
        helper.setText(R.id.tv_title, item.getOptionName());

        helper.setText(R.id.tv_content, "来源：" + item.getDepartment() + ",  " + getPeriod(item.getPeriod()));

        // The change mode shows the rectification deadline (mendLimitDate), while the examine mode
        // below shows the submission time (mendDate).
        helper.setText(R.id.tv_time, "整改时限：" + TimeUtil.parseDateTime(item.getMendLimitDate()));
        helper.setText(R.id.tv_status, getStatus(item.getStatus()));
        helper.setText(R.id.tv_class, "项目：" + item.getProjectName());
        helper.getView(R.id.tv_class).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_status).setVisibility(View.GONE);
    }


    private void setExamineView(BaseViewHolder helper, QualitycheckHomeResult.QualitycheckHomeInfo item) {
        helper.setText(R.id.tv_title, item.getOptionName());

        helper.setText(R.id.tv_content, "来源：" + item.getDepartment() + ",  " + getPeriod(item.getPeriod()));

        helper.setText(R.id.tv_time, "整改提交时间：" + TimeUtil.parseDateTime(item.getMendDate()));

        helper.setText(R.id.tv_status, getStatus(item.getStatus()));
        helper.setText(R.id.tv_class, "项目：" + item.getProjectName());
        helper.getView(R.id.tv_class).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_status).setVisibility(View.GONE);
    }

    /**
     * Maps "01" to weekly, "02" monthly, "03" quarterly, "04" half-yearly and "05" annual check.
     * Comparing against the literal means null also falls through to "未知".
     */
    private String getPeriod(String data) {
        if ("01".equals(data)) {
            return "周检查";
        } else if ("02".equals(data)) {
            return "月检查";
        } else if ("03".equals(data)) {
            return "季度检查";
        } else if ("04".equals(data)) {
            return "半年度检查";
        } else if ("05".equals(data)) {
            return "年度检查";
        } else {
            return "未知";
        }
    }

    /**
     * Maps "01" to unfinished, "02" to completed and "03" to deleted; anything else, null
     * included, gives "未知".
     */
    private String getStatus(String data) {
        if ("01".equals(data)) {
            return "未完成";
        } else if ("02".equals(data)) {
            return "已完成";
        } else if ("03".equals(data)) {
            return "已删除";
        } else {
            return "未知";
        }
    }
}
