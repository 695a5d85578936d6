/*
 * Collects a rejection reason of up to 100 characters and hands it back to the caller. actionStart
 * launches the screen for a result with request code 1. submitClick returns the text in a
 * "content" extra with result code 1000, which is what
 * QualityCheckChangeDetailActivity.onActivityResult checks for.
 */
package com.bravelin.client.ui.qualitycheck;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;

public class QualityCheckChangeDetailResultActivity extends BaseActivity {

    private EditText et_content;
    private TextView tv_length;
    private TextView tv_all_length;
    private Button btn_submit;
    /**
     * Character limit kept as text: it is parsed for the input filter and the limit check, and
     * shown as the "/100" suffix of the counter.
     */
    private String number="100";

    public static void actionStart(Activity context){
        Intent intent = new Intent(context, QualityCheckChangeDetailResultActivity.class);
        context.startActivityForResult(intent,1);
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_back);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_length = (TextView) findViewById(R.id.tv_length);
        tv_all_length = (TextView) findViewById(R.id.tv_all_length);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_all_length.setText("/"+number);
        et_content.setHint("请输入审核不通过的原因");
        // The LengthFilter makes 100 a hard cap, so the text can reach the limit but never pass
        // it.
        et_content.setFilters(new InputFilter [] {new InputFilter.LengthFilter(Integer.parseInt(number))});
        et_content.addTextChangedListener(watcher);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick();
            }
        });

    }

    @Override
    public void initData() {
        setTitle("填写不通过原因");
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Updates the live count; for example, 37 typed characters show "37" next to "/100".
            tv_length.setText(s.length() + "");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Warns once the length reaches the limit, which with the filter in place means
            // exactly 100 characters.
            if (s.length() >= Integer.parseInt(number)) {
                showToast("输入字数达到上限！");

            }
        }
    };

    private void submitClick(){

        // Empty input shows a toast and keeps the screen open, and no result is set.
        if(et_content.getText()==null|| TextUtils.isEmpty(et_content.getText())){
            showToast("请输入审核不通过原因");
        }else{
            Intent intent = new Intent();
            intent.putExtra("content",et_content.getText().toString());
            // Result code 1000 with the "content" extra is what the caller checks before it sends
            // the rejection.
            setResult(1000,intent);
            finish();
        }
    }
}
