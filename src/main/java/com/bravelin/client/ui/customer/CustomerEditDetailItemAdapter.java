/*
 * Binds the entries of one customer group as rows, choosing both the row layout and the fields
 * shown from the group code it holds. Field groups show a name and a value with an edit arrow
 * unless the entry's initValue marks it read-only. House, related-customer and car groups show a
 * name with relation type, or a plate number. setNewDataAndCode switches the code and layout
 * together before replacing the data.
 */
package com.bravelin.client.ui.customer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.customer.CustomerEditDetailResult;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class CustomerEditDetailItemAdapter extends BaseQuickAdapter<CustomerEditDetailResult.CustomerInInfo, BaseViewHolder> {

    private List<CustomerEditDetailResult.CustomerInInfo> mdatas = new ArrayList<>();

    /**
     * A code that matches none of the branches in convert leaves every row unfilled.
     */
    private String groupCode = "";

    public CustomerEditDetailItemAdapter(int layoutResId, List<CustomerEditDetailResult.CustomerInInfo> data,String code) {
        super(layoutResId, data);
        this.groupCode=code;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Uses the current layout id as the view type, so after setNewDataAndCode switches
        // layouts, holders inflated from the old layout are not reused for the new one.
        return mLayoutResId;
    }
    public void setNewDataAndCode(List<CustomerEditDetailResult.CustomerInInfo> data,String code){
        // The log reads the first element, so the list passed in must not be empty.
        LogUtil.e("code$$$$$$$$$$$$$$$$$$$$$$"+code+":"+data.get(0).getGroupCode());
        this.groupCode=code;
        // An unmatched code keeps the previous layout. Code and layout are both set before
        // setNewData so that the rebind uses them.
        if ("baseInfo".equals(groupCode)
                || "lifeInfo".equals(groupCode)
                || "personalizedInfo".equals(groupCode)) {
            mLayoutResId=R.layout.item_crm_customer_two;
        }else if("carInfo".equals(groupCode)){
            mLayoutResId=R.layout.item_crm_customer_car_content;
        }else if("houseInfo".equals(groupCode) ||
                "allCustomer".equals(groupCode)){
            mLayoutResId=R.layout.item_customer_house_relation_type_content;
        }
        setNewData(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CustomerEditDetailResult.CustomerInInfo data) {
        LogUtil.e("code>>>>>>>>>>>>>>>>>>>>>>>>>>"+groupCode);
        if ("baseInfo".equals(groupCode)
                || "lifeInfo".equals(groupCode)
                || "personalizedInfo".equals(groupCode)) {
            helper.setText(R.id.tv_value_two, data.getName());
            // Same rule as fixData in the outer adapter: showValue is shown whenever it is not
            // empty, otherwise value.
            if(TextUtils.isEmpty(data.getShowValue())){
                helper.setText(R.id.tv_time, data.getValue());
            }else{
                helper.setText(R.id.tv_time, data.getShowValue());
            }

            InterCustomerModel cmd = GsonUtil.jsonToObj(data.getInitValue(), InterCustomerModel.class);
            // Only an initValue that parses and has edit equal to the string false greys the value
            // and drops the arrow; a null parse result counts as editable. Both branches set the
            // colour and the drawable because a recycled holder keeps the previous row's styling.
            if (cmd != null && "false".equals(cmd.getEdit())) {
                ((TextView)helper.getView(R.id.tv_time)).setTextColor(Color.parseColor("#FF999999"));
                ((TextView)helper.getView(R.id.tv_time)).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else{
                Drawable drawable=mContext.getResources().getDrawable(R.drawable.bt_arrows_d);
                ((TextView)helper.getView(R.id.tv_time)).setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                ((TextView)helper.getView(R.id.tv_time)).setTextColor(Color.parseColor("#FF2E2223"));
            }

        }else if("houseInfo".equals(groupCode)){
            // House and related-customer rows share a layout and differ only in background
            // drawable.
            helper.getView(R.id.rlmain).setBackgroundResource(R.drawable.customer_edit_bg);
            helper.setText(R.id.tv_relation_type, data.getName());
            helper.setText(R.id.house_name, CustomerUtil.getHouseRelationTypeName(data.getRelationType()));
        }else if("carInfo".equals(groupCode)){
            helper.setText(R.id.tvCarNum, data.getPlateNumber());
        }else if("allCustomer".equals(groupCode)){
            helper.getView(R.id.rlmain).setBackgroundResource(R.drawable.customer_edit_se_bg);
            helper.setText(R.id.tv_relation_type, data.getName());
            helper.setText(R.id.house_name, CustomerUtil.getHouseRelationTypeName(data.getRelationType()));
        }
    }

}
