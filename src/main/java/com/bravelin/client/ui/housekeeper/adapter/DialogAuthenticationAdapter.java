/*
 * Renders an application log as a vertical status timeline. For each row, convert compares the
 * item's status with the statuses of the list's first and last entries. It then maps the status
 * code to a label, colour, marker drawable and description visibility, and passes them to
 * setState. Rows sharing the first entry's status are drawn highlighted, with a bold coloured
 * label, a rectangle marker and white connector views. Other rows are grey with a circle marker,
 * and those sharing the last entry's status also hide their extra connector lines.
 */
package com.bravelin.client.ui.housekeeper.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.user.HousekeeperApplyLogResult;

import java.util.List;

public class DialogAuthenticationAdapter extends BaseQuickAdapter<HousekeeperApplyLogResult.ResultBean, BaseViewHolder> {
    /**
     * The same list passed to the base adapter, kept so each row can be compared with the first
     * and last entries.
     */
    List<HousekeeperApplyLogResult.ResultBean> list;

    public DialogAuthenticationAdapter(int layoutResId,  List<HousekeeperApplyLogResult.ResultBean> list) {
        super(layoutResId, list);
        this.list = list;
    }

    /***
     * 判断状态是否与第一条数据相同
     */
    public boolean isLaseData(List<HousekeeperApplyLogResult.ResultBean> beanList,HousekeeperApplyLogResult.ResultBean bean){
        if (beanList == null || beanList.size() == 0 ){
            return false;
        }
        if (beanList.get(0).getStatus().equals(bean.getStatus())){
            return true;
        }
        return false;
    }
    /***
     * 判断状态是否与最后一条数据相同
     */
    public boolean isOneData(List<HousekeeperApplyLogResult.ResultBean> beanList,HousekeeperApplyLogResult.ResultBean bean){
        if (beanList == null || beanList.size() == 0 ){
            return false;
        }
        if (beanList.get(beanList.size()-1).getStatus().equals(bean.getStatus())){
            return true;
        }
        return false;
    }
    @Override
    protected void convert(BaseViewHolder helper, HousekeeperApplyLogResult.ResultBean item) {

        TextView textDesc = helper.getView(R.id.item_dialog_desc);

        // Both flags are computed for every row; setState lets the first-entry match take
        // precedence.
        boolean state = isLaseData(list,item);

        boolean oneData = isOneData(list,item);

        textDesc.setText(item.getNotes());

        // Any status outside these seven codes skips setState, so the row's marker, label and
        // lines keep whatever they showed when the view was last bound.
        switch (item.getStatus()){
            case"01"://提交报名
                setState(helper,"提交报名",R.color.gray_999999,R.drawable.shape_create_state,View.GONE,state,oneData);
                break;
            case "04"://待审核
                setState(helper,"待审核",R.color.gray_999999,R.drawable.shape_create_state,View.GONE,state,oneData);
                break;
            case "02"://审核不通过
                setState(helper,"审核不通过",R.color.red_account_cancellation,R.drawable.shape_create_state_it_no,View.VISIBLE,state,oneData);
                break;
            case "30"://认证不通过
                setState(helper,"认证不通过",R.color.red_account_cancellation,R.drawable.shape_create_state_it_no,View.VISIBLE,state,oneData);
                // For the certification results ("30" and "31"), notes are shown as a score,
                // replacing the text set above: notes "85" becomes "总得分:85分".
                textDesc.setText("总得分:"+item.getNotes()+"分");
                break;

            case "03"://审核通过
                setState(helper,"审核通过",R.color.gray_999999,R.drawable.shape_create_state,View.GONE,state,oneData);
                break;
            case "05"://待认证
                setState(helper,"待认证",R.color.gray_999999,R.drawable.shape_create_state,View.GONE,state,oneData);
                break;

            case "31"://认证通过
                setState(helper,"认证通过",R.color.gray_999999,R.drawable.shape_create_state,View.VISIBLE,state,oneData);
                textDesc.setText("总得分:"+item.getNotes()+"分");
                break;
        }
        // The date is set for every row, including rows with unknown statuses.
        helper.setText(R.id.item_dialog_status_day,item.getCreateDate());

    }
    /***
     *设置不同状态显示
     */
    public void setState(BaseViewHolder helper,String stateString, int color, int resLine,int descState,boolean state,boolean oneDtate){
        ImageView rectangle = helper.getView(R.id.item_dialog_status_rectangle);
        ImageView checked = helper.getView(R.id.item_dialog_status_circle);
        TextView requiredState = helper.getView(R.id.item_dialog_status_content);
        TextView textDesc = helper.getView(R.id.item_dialog_desc);
        View viewTop = helper.getView(R.id.item_dialog_line_top);
        View viewBottomLine = helper.getView(R.id.item_dialog_line_bottom);
        View viewBottom = helper.getView(R.id.item_dialog_line);
        View viewTopLine = helper.getView(R.id.item_dialog_top_line);

        requiredState.setText(stateString);
        if (state){
            rectangle.setVisibility(View.VISIBLE);
            checked.setVisibility(View.GONE);
            requiredState.setTextColor(requiredState.getResources().getColor(color));//设置字体颜色
            Typeface tfBold = Typeface.defaultFromStyle(Typeface.BOLD);
            requiredState.setTypeface(tfBold);
            rectangle.setImageResource(resLine);
            // Highlighted rows get white top and bottom views, and both extra line views are
            // shown.
            viewBottom.setBackgroundColor(viewBottom.getResources().getColor(R.color.white));
            viewTop.setBackgroundColor(viewBottom.getResources().getColor(R.color.white));
            viewBottomLine.setVisibility(View.VISIBLE);
            viewTopLine.setVisibility(View.VISIBLE);

        }else {
            // A non-highlighted row that matches the last entry's status hides both extra lines.
            // Any other non-highlighted row shows them, and both kinds get grey top and bottom
            // views.
            if(oneDtate){
                viewBottom.setBackgroundColor(viewBottom.getResources().getColor(R.color.gray_F2F2F2));
                viewTop.setBackgroundColor(viewBottom.getResources().getColor(R.color.gray_F2F2F2));
                viewBottomLine.setVisibility(View.GONE);
                viewTopLine.setVisibility(View.GONE);
            }else {
                viewBottom.setBackgroundColor(viewBottom.getResources().getColor(R.color.gray_F2F2F2));
                viewTop.setBackgroundColor(viewBottom.getResources().getColor(R.color.gray_F2F2F2));
                viewBottomLine.setVisibility(View.VISIBLE);
                viewTopLine.setVisibility(View.VISIBLE);
            }
            rectangle.setVisibility(View.GONE);
            checked.setVisibility(View.VISIBLE);
            requiredState.setTextColor(requiredState.getResources().getColor(R.color.gray_B2B2B2));//设置字体颜色
            Typeface tfBold = Typeface.defaultFromStyle(Typeface.NORMAL);
            requiredState.setTypeface(tfBold);
            checked.setImageResource(R.drawable.shape_create_state_check_s);
        }
        textDesc.setVisibility(descState);
    }

}
