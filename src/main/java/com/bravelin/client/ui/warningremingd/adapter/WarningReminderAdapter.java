/*
 * Shows the warning reminder list. Each row shows a handled or unhandled status, the message text,
 * address, device, source and time. An unhandled row offers a button that opens the edit screen
 * for the handling result. Tapping the status area opens a dialog with the item's contacts.
 * setChangeItemStstus lets the host flip one row to handled by id and redraw only that row. Both
 * click paths cast the adapter's context, so the adapter must be created with an
 * AppCompatActivity.
 */
package com.bravelin.client.ui.warningremingd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.warningremingd.NewCommonEditActivity;
import com.bravelin.client.ui.warningremingd.dialogfragment.PhoneLinkDialogFragment;
import com.bravelin.client.ui.warningremingd.model.WarningReminderResult;

public class WarningReminderAdapter extends BaseQuickAdapter<WarningReminderResult.WaringReminderInfo, BaseViewHolder> {


    public WarningReminderAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final WarningReminderResult.WaringReminderInfo item) {
        // Only the exact string "1" counts as handled. Any other value, including null, takes the
        // unhandled branch. Both branches set the status text, its color and the button's
        // visibility, because a recycled view may still hold the other state.
        if (TextUtils.equals(item.getDisposeStatus(), "1")) {
            baseViewHolder.setText(R.id.tv_status, "已处理");
            baseViewHolder.getView(R.id.tv_fill_result).setVisibility(View.GONE);
            baseViewHolder.setTextColor(R.id.tv_status,Color.parseColor("#FF9CA5B6"));
        } else {
            baseViewHolder.setText(R.id.tv_status, "未处理");
            baseViewHolder.getView(R.id.tv_fill_result).setVisibility(View.VISIBLE);
            baseViewHolder.setTextColor(R.id.tv_status,Color.parseColor("#FFF56262"));
        }
        baseViewHolder.setText(R.id.tv_warning_right, item.getMsgContent());
        baseViewHolder.setText(R.id.tv_address,"地址："+ item.getHouseAddress());
        baseViewHolder.setText(R.id.tv_equipment,"设备："+ item.getDevice());
        baseViewHolder.setText(R.id.tv_source_from,"来源："+ item.getMsgSource());
        baseViewHolder.setText(R.id.tv_from_time,"发生时间："+ item.getOccurredTimeDesc());

        // Listeners are rebound on each bind so they capture the item now shown in this row.
        setListenter(baseViewHolder, item);

    }

    /**
     * Marks the first item whose id matches as handled ("1") and redraws only that row. Its status
     * then turns gray and its fill-result button is hidden. With a null list or no matching id,
     * nothing changes. With duplicate ids, only the first match is updated.
     */
    public void setChangeItemStstus(String id){
        if (mData==null)return;
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(id,mData.get(i).getId())){
                mData.get(i).setDisposeStatus("1");
                notifyItemChanged(i);
                return;
            }
        }
    }

    private void setListenter(BaseViewHolder baseViewHolder, final WarningReminderResult.WaringReminderInfo item) {
        //填写处理结果
        baseViewHolder.getView(R.id.tv_fill_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is returned in the host activity's onActivityResult. The item id
                // goes out as the "result" extra, so the result can be tied back to this row.
                intoCommonEdit(1, "填写处理结果", mContext,"100", "", false, "填写处理结果", item.getId(), false);
            }
        });


        //联系方式弹框
        baseViewHolder.getView(R.id.ll_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageFragment(item);

            }
        });

    }

    /**
     * text 文本框名称
     **/
    private void intoCommonEdit(int type, String text, Context context, String take_order, String remarks, boolean isOnly,
                                String hit, String tag, boolean isTag) {
        // The parameters map to extras by position, not by name. take_order goes to "number",
        // remarks to "value", hit to "hint", isTag to "isempty" and tag to "result". The context
        // must be an Activity, because startActivityForResult is called on it.
        Intent intent = new Intent(context, NewCommonEditActivity.class);
        intent.putExtra("title", text);
        intent.putExtra("number", take_order);
        intent.putExtra("value", remarks);
        intent.putExtra("isOnlyNumber", isOnly);
        intent.putExtra("hint", hit);
        intent.putExtra("isempty", isTag);
        intent.putExtra("result", tag);
        ((Activity) context).startActivityForResult(intent, type);
    }


    /**
     * 拉起电话弹窗
     */
    private void showMessageFragment(WarningReminderResult.WaringReminderInfo item) {
        // A null item, or a null or empty contact list, shows a toast instead of an empty dialog.
        if (item == null || item.getHouseContractVos() == null || item.getHouseContractVos().size() < 1) {
            ShadowToast.show(Toast.makeText(mContext, "没有客户联系方式", Toast.LENGTH_LONG));
            return;
        }
        PhoneLinkDialogFragment phoneLinkDialogFragment = PhoneLinkDialogFragment.newInstance(item.getHouseContractVos());

        // mContext must be an AppCompatActivity to reach its support fragment manager. The tag
        // names this dialog in that manager.
        phoneLinkDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "PhoneLinkDialogFragment");

    }


}
