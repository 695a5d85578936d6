/*
 * Collects a free-text reason for a work order and submits it with the status code passed in the
 * launching intent. The intent also supplies the work order id and whether the three quick-input
 * chips are shown. A text watcher keeps the character counter and the next button in step with the
 * input, and tapping a chip copies its text into the input. On next, the reason goes through the
 * application dispatcher with request code 1. myHandler receives the result, and on success the
 * screen broadcasts and closes.
 */
package com.bravelin.client.ui.workorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.workorder.model.WorkOrderDealParamter;
import com.bravelin.client.ui.workorder.model.WorkOrderDealResult;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述原因
 */
public class WorkDescriptionActivity extends BaseActivity {
    private String workorderId;
    private EditText et_content;
    private TextView tv_feedback_length;//输入内容的长度
    private Button btn_next;
    private String typeNum;
    /**
     * Quick-input chips; indexes 0, 1 and 2 match onItemOneClick, onItemTwoClick and
     * onItemThreeClick.
     */
    private TextView[] quickInputItems = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_description);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        et_content = findViewById(R.id.et_content);
        tv_feedback_length = findViewById(R.id.tv_feedback_length);
        btn_next = findViewById(R.id.btn_next);
        quickInputItems[0] = findViewById(R.id.tvItemOne);
        quickInputItems[1] = findViewById(R.id.tvItemTwo);
        quickInputItems[2] = findViewById(R.id.tvItemThree);
    }

    @Override
    public void initData() {
        setTitle("描述原因");
        // Status code sent with the reason; onNextClick only submits for "00", "04" or "07".
        typeNum = getIntent().getStringExtra("TypeNum");
        workorderId = getIntent().getStringExtra("WorkorderId");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btn_next.setEnabled(true);
                }
                if (s.length() == 0) {
                    btn_next.setEnabled(false);
                }
                tv_feedback_length.setText(s.length() + "");
                // The toast fires only when the length is exactly 200, so it appears on reaching
                // that count and not on edits below it.
                if (s.length() == 200) {
                    showToast("只能输入200个字哦！");
                }
            }
        };
        et_content.addTextChangedListener(watcher);
        boolean showItems = getIntent().getBooleanExtra("ShowItems", false);

        // The chip row is hidden unless the launcher passes ShowItems as true.
        findViewById(R.id.llInputItems).setVisibility(showItems ? View.VISIBLE : View.GONE);
    }

    public void onNextClick(View view) {
        String content = et_content.getText().toString();

        // Texts of 0 to 4 characters stop here; for example "abcd" shows the minimum-length toast
        // and nothing is sent.
        if (content.length() < 5) {
            showToast("至少输入5个字");
            return;
        }

        if (!TextUtils.isEmpty(content)) {
            // A typeNum other than "00", "04" or "07" falls through the switch, so nothing is
            // submitted and no message is shown.
            switch (typeNum) {
                case "00":
                    setWorkOrderDeal("00", content);
                    break;
                case "04":
                    setWorkOrderDeal("04", content);
                    break;
                case "07":
                    setWorkOrderDeal("07", content);
                    break;
            }
        } else {
            showToast("请填写描述原因");
        }
    }

    /**
     * 操作
     */
    public void setWorkOrderDeal(String type, String content) {
        // The dialog stays up until myHandler handles request code 1 and closes it.
        loadingDialog.showDialog();
        WorkOrderDealParamter paramter = new WorkOrderDealParamter();
        paramter.setWorkorderId(workorderId);
        paramter.setStatus(type);
        paramter.setDescription(content);
        // Request code 1 ties this request to case 1 in myHandler, which casts the reply to
        // WorkOrderDealResult.
        EnjoyBaseSource source = new EnjoyBaseSource(1, myHandler, paramter, WorkOrderDealResult.class);
        BraveLinApplication.Instance().dispatch(source);
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadingDialog.closeDialog();
                    initWorkOrderDetailResult((WorkOrderDealResult) msg.obj);
                    break;
            }
        }
    };

    private void initWorkOrderDetailResult(WorkOrderDealResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Broadcasts action "88" before finishing, so receivers registered for that action are
            // notified of the successful submission.
            sendBroadcast(new Intent("88"));
            finish();
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    private void showQuickInputItemValue(int index) {
        // Gives the chosen chip the selected color and background and resets the other two, so one
        // chip at most looks selected; for example, index 1 copies the second chip's text into the
        // input and restores chips 0 and 2.
        for (int i = 0; i < quickInputItems.length; i++) {
            if (i == index) {
                et_content.setText(quickInputItems[i].getText());
                quickInputItems[i].setTextColor(Color.parseColor("#226fff"));
                quickInputItems[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_quick_input_item_selected_bg));
            } else {
                quickInputItems[i].setTextColor(Color.parseColor("#8E8E92"));
                quickInputItems[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_quick_input_item_bg));
            }
        }

    }

    public void onItemOneClick(View view) {
        showQuickInputItemValue(0);
    }

    public void onItemTwoClick(View view) {
        showQuickInputItemValue(1);
    }

    public void onItemThreeClick(View view) {
        showQuickInputItemValue(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with the page end in onPause, both keyed by the class name.
        MobclickAgent.onPageStart(this.getClass().

                getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().

                getName());
    }
}
