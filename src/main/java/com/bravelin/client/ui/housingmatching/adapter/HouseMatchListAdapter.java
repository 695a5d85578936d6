/*
 * Binds one order record to a list row: status label, description, address, creation time after a
 * fixed prefix, and a business-type tag. The status mapping is the same as getTopStatus in
 * HouseMatchDetailActivity. getBusinessType both styles the tag view and returns its text, so
 * convert writes to that view twice.
 */
package com.bravelin.client.ui.housingmatching.adapter;

import android.text.TextUtils;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.housingmatching.model.HouseMatchListResult;

public class HouseMatchListAdapter extends BaseQuickAdapter<HouseMatchListResult.RecordsInfo, BaseViewHolder> {

    /**
     * Starts with no data; HouseMatchListActivity supplies rows later through setNewData.
     */
    public HouseMatchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseMatchListResult.RecordsInfo item) {
        // The status label depends on both the order status and the business type.
        helper.setText(R.id.tv_tag_state, getTopStatus(item.getOrderStatus(), item.getBusinessType()));
        helper.setText(R.id.item_text_name, item.getDescription());
        helper.setText(R.id.tv_item_address, item.getAddress());
        helper.setText(R.id.tv_create_time, "创建时间:" + item.getCreateDate());
        helper.setText(R.id.item_flag_state, getBusinessType(helper, item.getBusinessType()));
    }

    // 根据订单状态和业务类型得到状态文字
    private String getTopStatus(String orderStatus, String businessType) {
        // Codes "01", "02", "05", "06", "08" and "09" map directly. "03", "04" and "07" also need
        // business type "01" or "02", or the label is "". For example, "07" with "01" gives the
        // label at 347. Null codes match nothing and return "".
        String status = "";
        if (TextUtils.equals(orderStatus, "01")) {
            status = "待指派";
        } else if (TextUtils.equals(orderStatus, "02")) {
            status = "待接受";
        } else if (TextUtils.equals(orderStatus, "03")) {
            if (TextUtils.equals(businessType, "01")) {
                status = "跟进中";
            } else if (TextUtils.equals(businessType, "02")) {
                status = "待安排";
            }
        } else if (TextUtils.equals(orderStatus, "04")) {
            if (TextUtils.equals(businessType, "01")) {
                status = "已签约";
            } else if (TextUtils.equals(businessType, "02")) {
                status = "待服务";
            }
        } else if (TextUtils.equals(orderStatus, "05")) {
            status = "已开工";
        } else if (TextUtils.equals(orderStatus, "06")) {
            status = "完成隐蔽工程";
        } else if (TextUtils.equals(orderStatus, "07")) {
            if (TextUtils.equals(businessType, "01")) {
                status = "已竣工";
            } else if (TextUtils.equals(businessType, "02")) {
                status = "已服务";
            }
        } else if (TextUtils.equals(orderStatus, "08")) {
            status = "已回访";
        } else if (TextUtils.equals(orderStatus, "09")) {
            status = "已关闭";
        }
        return status;
    }

    /**
     * Sets the tag background before the text is returned: the green frame for "01" and the blue
     * frame for "02". For any other value, the background is not touched and the text is "".
     */
    private String getBusinessType(BaseViewHolder helper, String businessType) {
        String status = "";
        if (TextUtils.equals(businessType, "01")) {   //业务类型（01为：房屋配套，02为：居家维修）
            helper.setBackgroundRes(R.id.item_flag_state, R.drawable.shape_round_green_frame10);
            status = "房屋配套";
        } else if (TextUtils.equals(businessType, "02")) {
            helper.setBackgroundRes(R.id.item_flag_state, R.drawable.shape_round_blue_frame);
            status = "居家维修";
        }
        return status;


    }

}
