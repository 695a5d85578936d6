/*
 * Binds the fee items of one FeeSystemBillInfo bill to list rows, one row per item, inflated from
 * item_property_bill_detail. getView reuses rows through a ViewHolder kept in each row's tag. It
 * then calls choseViewToShow, which sets the visibility and text of each optional block from the
 * item and from the bill's unpaid total, and finally fills in the item name and amount due. Every
 * optional block is set in both branches, so a recycled row never keeps state from the item it
 * showed before.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.R;
import com.bravelin.client.model.underunityhouseview.FeeSystemBillInfo;
import com.bravelin.client.model.underunityhouseview.FeeSystemItem;

import java.text.DecimalFormat;

public class PropertyDetailAdapter extends BaseAdapter {
    /**
     * The whole bill; rows read its fee item list by position, and its unpaid total also decides
     * whether paid amounts appear.
     */
    private FeeSystemBillInfo mDatas;
    private Context context;

    public PropertyDetailAdapter(Context context, FeeSystemBillInfo mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null bill and an empty item list both give zero rows, so the list stays blank.
        if (mDatas != null && mDatas.getFeeItems().size()>0) {
            return mDatas.getFeeItems().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mDatas != null) {
            return mDatas.getFeeItems().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves; items have no stable ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row pays for inflation and the findViewById lookups; a recycled row gets the
        // same holder back from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_property_bill_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.tv_project =  convertView.findViewById(R.id.tv_project);
            viewHolder.tv_should_pay =  convertView.findViewById(R.id.tv_should_pay);
            viewHolder.tv_already_pay = convertView.findViewById(R.id.tv_already_pay_name);
            viewHolder.tv_already_pay_count =  convertView.findViewById(R.id.tv_already_pay_count);
            viewHolder.fl_double_line = convertView.findViewById(R.id.fl_double_line);
            viewHolder.rl_already_pay = convertView.findViewById(R.id.rl_already_pay);
            viewHolder.rl_overduefine = convertView.findViewById(R.id.rl_overduefine);
            viewHolder.tv_overduefine =  convertView.findViewById(R.id.tv_overduefine);
            viewHolder.ll_utilities =  convertView.findViewById(R.id.ll_utilities);
            viewHolder.tv_last_read = convertView.findViewById(R.id.tv_last_read);
            viewHolder.tv_now_read =  convertView.findViewById(R.id.tv_now_read);
            viewHolder.tv_used_water =  convertView.findViewById(R.id.tv_used_water);
            viewHolder.tv_price =  convertView.findViewById(R.id.tv_price);
            viewHolder.tv_is_collection =  convertView.findViewById(R.id.tv_is_collection_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Must run on every bind, because a recycled row still shows whatever blocks and padding
        // the previous item left.
        choseViewToShow(position, viewHolder);
        viewHolder.tv_project.setText(mDatas.getFeeItems().get(position).getItemName());
        viewHolder.tv_should_pay.setText(context.getResources().getString(R.string.money_sign) + mDatas.getFeeItems().get(position).getPriRev());

        return convertView;
    }

    static class ViewHolder {
        LinearLayout ll_item, ll_utilities;
        TextView tv_project, tv_should_pay, tv_already_pay, tv_already_pay_count, tv_overduefine, tv_last_read, tv_now_read,
                tv_used_water, tv_price, tv_is_collection;
        FrameLayout fl_double_line;
        RelativeLayout rl_already_pay, rl_overduefine;

    }

    //隐藏与展示部分item
    private void choseViewToShow(int position, ViewHolder viewHolder) {
        if (position == mDatas.getFeeItems().size() - 1) {
            viewHolder.fl_double_line.setVisibility(View.GONE);
        } else {
            viewHolder.fl_double_line.setVisibility(View.VISIBLE);
        }
        // The paid block hides when this item's principal paid is zero or when the bill has
        // nothing left unpaid; otherwise it shows.
        if (mDatas.getFeeItems().get(position).getPriPaid() == 0 || mDatas.getUnpayAmount() == 0) {
            viewHolder.rl_already_pay.setVisibility(View.GONE);
        } else {
            viewHolder.rl_already_pay.setVisibility(View.VISIBLE);
            // The inner parentheses add principal paid and late fee paid before joining the money
            // sign; without them, paid 100 and fee 5 would print as 100 followed by 5 instead of
            // 105.
            viewHolder.tv_already_pay_count.setText(context.getResources().getString
                    (R.string.money_sign) + (mDatas.getFeeItems().get(position).getPriPaid() + mDatas.getFeeItems().get(position).getLfPaid()));
        }
        // The late fee block appears only for a nonzero late fee, shown with two decimals.
        if (mDatas.getFeeItems().get(position).getLfRev() == 0) {
            viewHolder.rl_overduefine.setVisibility(View.GONE);
        } else {
            viewHolder.rl_overduefine.setVisibility(View.VISIBLE);
            viewHolder.tv_overduefine.setText(context.getResources().getString(R.string.money_sign) + reservedDecimal(mDatas.getFeeItems().get(position).getLfRev()));
        }
        // Meter readings belong only to items with a meter code; when shown, each reading string
        // must parse as a number, since parseDouble throws on null or non-numeric text.
        if (TextUtils.isEmpty(mDatas.getFeeItems().get(position).getMeterCode())) {
            viewHolder.ll_utilities.setVisibility(View.GONE);
        } else {
            viewHolder.ll_utilities.setVisibility(View.VISIBLE);
            viewHolder.tv_last_read.setText(reservedDecimal(Double.parseDouble(mDatas.getFeeItems().get(position).getLastCheckNum())));
            viewHolder.tv_now_read.setText(reservedDecimal(Double.parseDouble(mDatas.getFeeItems().get(position).getThisCheckNum())));
            viewHolder.tv_used_water.setText(reservedDecimal(Double.parseDouble(mDatas.getFeeItems().get(position).getThisUseCount())));
        }
        //状态为2时取消底部间距并显示标记
        if ("2".equals(mDatas.getFeeItems().get(position).getStatus())) {
            // Comparing from the constant sends a null status to the else branch instead of
            // throwing.
            viewHolder.ll_item.setPadding(0, 0, 0, 0);
            viewHolder.tv_is_collection.setVisibility(View.VISIBLE);
        } else {
            // Every other status gets 35dp of bottom padding, converted to pixels for the screen
            // density, which also restores the padding on a row recycled from a status 2 item.
            viewHolder.ll_item.setPadding(0, 0, 0, DeviceUtils.dip2px(context, 35));
            viewHolder.tv_is_collection.setVisibility(View.GONE);
        }
    }

    //保留两位小数
    private String reservedDecimal(Object data) {
        // The pattern 0.00 gives exactly two decimals and at least one integer digit, so 12.5
        // becomes 12.50, 3.14159 becomes 3.14 and 0.5 becomes 0.50, using the format's default
        // half-even rounding.
        DecimalFormat df = new DecimalFormat("0.00");
        String str = df.format(data);
        return str;
    }
}
