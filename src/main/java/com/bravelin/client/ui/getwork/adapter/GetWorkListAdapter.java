/*
 * Renders work order rows with their content, address, an appointment time line and a source
 * marker. A tap on the grab-order view opens a warning confirmation dialog. Only when the user
 * confirms is the dialog dismissed and the row's item handed to the listener set through
 * setGetWorkListener. With no listener set, confirming just closes the dialog.
 */
package com.bravelin.client.ui.getwork.adapter;

import android.text.TextUtils;
import android.view.View;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.R;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.util.TimeUtil;

public class GetWorkListAdapter extends BaseQuickAdapter<WorkOrderListResult.WorkOrderList, BaseViewHolder> {

    /**
     * Read at click time rather than at bind time, so rows that are already bound use whichever
     * listener was set most recently.
     */
    protected GetWorkListAdapter.GetWorkListener getWorkListener;

    public GetWorkListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkOrderListResult.WorkOrderList item) {
        // The click listener captures this bind's item, so setting it on every bind keeps a
        // recycled row's tap tied to the data it now shows.
        helper.getView(R.id.mViewGetWork).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setContentText("抢单成功后，代表你已接受该工单，请及时处理。确定抢单吗？")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                if (null != getWorkListener)
                                    getWorkListener.getWorkListener(item);
                            }
                        }).setCancelText("我再想想").setConfirmText("确定抢单").setBlueTheme(true)
                        .show();
            }
        });
        helper.setText(R.id.mTvCondition,item.getContent());
        helper.setText(R.id.mTvAddress,"地址："+item.getAddress());
        // Begin and end both present and equal gives a single time marked as immediate. Both
        // present and different gives a "from … to" range. Only one present shows that one, and
        // neither present shows the no-appointment label.
        if (!TextUtils.isEmpty(item.getAppointmentBeginTime()) && !TextUtils.isEmpty(item.getAppointmentEndTime())) {
            if (item.getAppointmentEndTime().equals(item.getAppointmentBeginTime())) {
                helper.setText(R.id.mTvTime,"预约时间：" + TimeUtil.parseDateTime(item.getAppointmentEndTime()) + " (立即)");
            } else {
                helper.setText(R.id.mTvTime,"预约时间：" + TimeUtil.parseDateTime(item.getAppointmentBeginTime()) + " 至" + TimeUtil.parseDateTime(item.getAppointmentEndTime()));
            }

        } else if (!TextUtils.isEmpty(item.getAppointmentBeginTime())) {
            helper.setText(R.id.mTvTime,"预约时间：" + TimeUtil.parseDateTime(item.getAppointmentBeginTime()));
        } else if (!TextUtils.isEmpty(item.getAppointmentEndTime())) {
            helper.setText(R.id.mTvTime,"预约时间：" + TimeUtil.parseDateTime(item.getAppointmentEndTime()));
        } else {
            helper.setText(R.id.mTvTime,"未设置预约时间：");
        }
        // Only source "05" shows the marker. Any other value, null included, hides it with
        // INVISIBLE, so the marker still keeps its space in the row layout.
        if (TextUtils.equals(item.getSource(),"05")){
            helper.getView(R.id.iv_workListAdapter_pdt).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_workListAdapter_pdt).setVisibility(View.INVISIBLE);
        }

    }

    public void setGetWorkListener(GetWorkListener getWorkListener) {
        this.getWorkListener = getWorkListener;
    }

    public interface GetWorkListener {
        /**
         * 抢单回调接口
         */
        void getWorkListener(WorkOrderListResult.WorkOrderList item);
    }

}
