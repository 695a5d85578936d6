/*
 * Renders each SbHouseWarrantyInfo record as a card with a handler name, the company in
 * parentheses and a status label, plus optional notes, log, time, star score and action button.
 * The status string drives most choices: convert sets the text fields, then setStatusButton and
 * setStatusColor restyle the same row from that status. Optional text views are hidden when their
 * value is null or empty, so a recycled row does not show the previous record's text.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.houseguaranteeland.model.HouseGuarantDetailResult;

public class JobTrackingAdapter extends BaseQuickAdapter<HouseGuarantDetailResult.SbHouseWarrantyInfo, BaseViewHolder> {

    public JobTrackingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseGuarantDetailResult.SbHouseWarrantyInfo item) {
        helper.setText(R.id.tvDealUserName, item.getDealUserName());
        // A null company name is concatenated as the text null inside the parentheses.
        helper.setText(R.id.tvCompanyName, "( " + item.getCompanyName() + " )");
        helper.setText(R.id.tvStatus, getStatus(item.getStatus()));

        if (TextUtils.isEmpty(item.getDealNotes())) {
            helper.getView(R.id.tvDealNotes).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvDealNotes).setVisibility(View.VISIBLE);
            // Note color is set only for statuses 02/03 and 05/06; for any other status the note
            // keeps the color the view already has.
            if ("02".equals(item.getStatus()) || "03".equals(item.getStatus())) {
                helper.setTextColor(R.id.tvDealNotes, Color.parseColor("#FF226fff"));
            } else if ("05".equals(item.getStatus()) || "06".equals(item.getStatus())) {
                helper.setTextColor(R.id.tvDealNotes, Color.parseColor("#FFF56262"));
            }
            helper.setText(R.id.tvDealNotes, item.getDealNotes());
        }
        // Only status 08 (labelled 已完成, completed) shows the rating bar, and it is made
        // indicator-only so the user cannot change the score. A null or blank score gives 0 stars,
        // and the text is trimmed before parsing, so " 4.5 " gives 4.5.
        if ("08".equals(item.getStatus())) {
            helper.getView(R.id.rbScore).setVisibility(View.VISIBLE);
            String score = item.getScore();
            ((RatingBar) helper.getView(R.id.rbScore)).setRating(
                    score == null || score.trim().isEmpty() ? 0f : Float.parseFloat(score.trim()));
            ((RatingBar) helper.getView(R.id.rbScore)).setIsIndicator(true);
        } else {
            helper.getView(R.id.rbScore).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getDealLog())) {
            helper.getView(R.id.tvDealLog).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvDealLog).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvDealLog, item.getDealLog());
        }
        if (TextUtils.isEmpty(item.getCreateDate())) {
            helper.getView(R.id.tvTime).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvTime).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvTime, item.getCreateDate());
        }

        // Both helpers read the raw status code rather than the label, so an unknown code gets a
        // hidden button and the default status color.
        setStatusButton(helper, item.getStatus());
        setStatusColor(helper, item.getStatus());
    }

    /**
     * 设置按钮上的显示
     *
     * @param helper
     * @param status
     */
    private void setStatusButton(BaseViewHolder helper, String status) {
        // Status 06 shows btAccept labelled 验收 (accept), 05 labelled 审核 (review), and 30 or 40
        // labelled 处理 (handle); any other status, including null, hides it.
        if ("06".equals(status)) {
            helper.getView(R.id.btAccept).setVisibility(View.VISIBLE);
            helper.setText(R.id.btAccept, "验收");
        } else if ("05".equals(status)) {
            helper.getView(R.id.btAccept).setVisibility(View.VISIBLE);
            helper.setText(R.id.btAccept, "审核");
        } else if ("30".equals(status) || "40".equals(status)) {
            helper.getView(R.id.btAccept).setVisibility(View.VISIBLE);
            helper.setText(R.id.btAccept, "处理");
        } else {
            helper.getView(R.id.btAccept).setVisibility(View.GONE);
        }
    }

    /**
     * Statuses that show a button (05, 06, 30, 40) share one color and 08 and 09 share a second.
     * Every other code, including null or unknown, gets a third.
     */
    private void setStatusColor(BaseViewHolder helper, String status) {
        if ("06".equals(status) || "30".equals(status) || "40".equals(status) || "05".equals(status)) {
            helper.setTextColor(R.id.tvStatus, Color.parseColor("#FFFF9F55"));
        } else if ("08".equals(status) || "09".equals(status)) {
            helper.setTextColor(R.id.tvStatus, Color.parseColor("#C6CDDB"));
        } else {
            helper.setTextColor(R.id.tvStatus, Color.parseColor("#226fff"));
        }
    }

    /**
     * Maps a status code to its label text by exact string match, so 04 gives 处理中. A null or
     * unmatched code returns an empty string, leaving tvStatus blank.
     */
    private String getStatus(String status) {
        String current_status = "";
        if ("02".equals(status)) {
            current_status = "待接受";// 待接受
        } else if ("03".equals(status)) {
            current_status = "待上门";// 待上门
        } else if ("30".equals(status)) {
            current_status = "已拒绝";// 拒绝
        } else if ("04".equals(status)) {
            current_status = "处理中"; // 处理中
        } else if ("40".equals(status)) {
            current_status = "拒绝处理";
        } else if ("05".equals(status)) {
            current_status = "方案待审核"; // 审核中
        } else if ("50".equals(status)) {
            current_status = "方案未通过";
        } else if ("51".equals(status)) {
            current_status = "方案已通过";
        } else if ("06".equals(status)) {
            current_status = "待验收";
        } else if ("08".equals(status)) {
            current_status = "已完成";
        } else if ("09".equals(status)) {
            current_status = "已关闭";// 关闭
        }
        return current_status;

    }
}
