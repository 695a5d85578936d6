package com.bravelin.client.ui.main.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.bravelin.client.model.util.SPUtil;

/**
 * First-visit guide of the work order list: tells where orders are taken; a touch closes it, and
 * it is not shown again ("isWorkGuide").
 */
public class WorkOrderGuideDialog extends Dialog {

    public WorkOrderGuideDialog(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText("点击右下角按钮抢单，列表中查看我的工单\n\n我知道了");
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(48, 48, 48, 48);
        tip.setBackgroundColor(Color.parseColor("#99000000"));
        tip.setOnClickListener(v -> dismiss());
        setContentView(tip);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(d -> SPUtil.putBoolean(getContext(), "isWorkGuide", true));
    }
}
