/*
 * Lists bills, one FeeSystemBillInfo per row, showing the bill date and the amount followed by 元,
 * with a status icon. getView reuses rows through a UtilityBillsTag holder stored in each row's
 * tag. A bill with nothing unpaid is drawn grey with the is_overdue icon, and any other bill is
 * drawn dark with the pay_bt icon. The divider is hidden on the last row.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.underunityhouseview.FeeSystemBillInfo;

import java.util.List;

public class PropertyListAdapter extends BaseAdapter {
    private List<FeeSystemBillInfo> mData;
    private Context context;

    public PropertyListAdapter(List<FeeSystemBillInfo> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        if (mData != null && mData.size() != 0) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mData != null && mData.size() != 0) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UtilityBillsTag tag;
        if (convertView == null) {
            tag = new UtilityBillsTag();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_property_bill_date, null);
            tag.tv_fee = (TextView) convertView.findViewById(R.id.tv_fee);
            tag.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            tag.iv_array = (ImageView) convertView.findViewById(R.id.iv_array);
            tag.pay_line = convertView.findViewById(R.id.pay_line);
            convertView.setTag(tag);
        } else {
            tag = (UtilityBillsTag) convertView.getTag();
        }
        // The icon and fee colour are set in both branches, so a recycled row does not keep the
        // previous bill's style.
        if (mData.get(position).getUnpayAmount() == 0) {
            tag.iv_array.setImageResource(R.mipmap.is_overdue);
            tag.tv_fee.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            tag.iv_array.setImageResource(R.mipmap.pay_bt);
            tag.tv_fee.setTextColor(context.getResources().getColor(R.color.color_343434));
        }
        // With three bills, only position 2 hides its divider.
        if (position == mData.size() - 1) {
            tag.pay_line.setVisibility(View.GONE);
        } else {
            tag.pay_line.setVisibility(View.VISIBLE);
        }
        tag.tv_date.setText(mData.get(position).getAppBillDate());
        tag.tv_fee.setText(context.getResources().getString(R.string.money_sign) + mData.get(position).getBillAmount() + "元");
        return convertView;
    }

    public class UtilityBillsTag {
        private TextView tv_fee;
        private TextView tv_date;
        private ImageView iv_array;
        private View pay_line;
    }
}
