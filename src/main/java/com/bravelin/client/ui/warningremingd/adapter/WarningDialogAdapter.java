/*
 * Binds one contact row of the phone-link dialog: the name and the relation description fill two
 * text views, and the call button opens the phone dialer with that contact's number. A fresh click
 * listener is set on every bind, so a recycled row always dials the item it currently shows.
 */
package com.bravelin.client.ui.warningremingd.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.ui.warningremingd.model.CallPhoneListModel;

import java.util.List;

public class WarningDialogAdapter extends BaseQuickAdapter<CallPhoneListModel, BaseViewHolder> {

    public WarningDialogAdapter(int layoutResId, @Nullable List<CallPhoneListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CallPhoneListModel item) {
        baseViewHolder.setText(R.id.tv_phone_name,item.getUserName());
        baseViewHolder.setText(R.id.tv_phone_right,item.getRelationTypeDesc());
        baseViewHolder.getView(R.id.tv_phone_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty mobile shows a toast and stops here, so no dialer is opened with
                // a bare "tel:" URI.
                if (TextUtils.isEmpty(item.getMobile())) {
                    ShadowToast.show(Toast.makeText(mContext, "没有电话", Toast.LENGTH_LONG));
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + item.getMobile()));
                mContext.startActivity(phoneIntent);
            }
        });
    }
}
