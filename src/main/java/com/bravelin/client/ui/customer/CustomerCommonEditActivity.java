/*
 * Generic single-field text editor started for a result. The Intent sets the title, a character
 * limit in "number", the starting text in "value" and whether only numbers are allowed. A counter
 * shows the current length against that limit, and saving returns the text under "editData".
 */
package com.bravelin.client.ui.customer;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;

public class CustomerCommonEditActivity extends BaseActivity {

    private TextView tv_all_length, tv_length;
    private EditText et_content;

    @Override
    public void initView() {
        setContentView(R.layout.customer_common_edit_layout);
        et_content = findViewById(R.id.et_content);
        tv_length = findViewById(R.id.tv_length);
        tv_all_length = findViewById(R.id.tv_all_length);
    }

    @Override
    public void initData() {

        setTitle(getIntent().getStringExtra("title"));
        // Shows the limit as "/20" for a limit of 20; the counter in tv_length supplies the part
        // before the slash.
        tv_all_length.setText("/" + getIntent().getStringExtra("number"));
        et_content.setText(getIntent().getStringExtra("value"));
        // With no starting value, the counter stays at whatever the layout shows until the first
        // edit fires onTextChanged.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("value"))) {
            tv_length.setText(TextUtils.isEmpty(et_content.getText()) ? "0" : et_content
                    .getText().length() + "");
        }
        // The limit is parsed from the "number" extra; a missing or empty extra gives a limit of
        // 0, which blocks all typing, and non-numeric text would make parseInt throw.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TextUtils.isEmpty(getIntent().getStringExtra("number")) ? 0 : Integer.parseInt(getIntent().getStringExtra("number")))});
        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                tv_length.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same limit as the filter; with a limit of 20, typing the 20th character
                // shows the toast, and with a limit of 0 every change does.
                if (s.length() >= (TextUtils.isEmpty(getIntent().getStringExtra("number")) ? 0 : Integer.parseInt(getIntent().getStringExtra("number")))) {
                    showToast("输入字数达到上限！");

                }
            }
        };
        et_content.addTextChangedListener(mTextWatcher);
        // Numeric mode also allows a decimal point.
        if (getIntent().getBooleanExtra("isOnlyNumber", false)) {
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Returns the text under "editData" with result code 1000; callers read the extra and do not
     * check the code.
     */
    public void onSevalick(View view) {
        hideSoftKeyboard();
        Intent intent = new Intent();
        intent.putExtra("editData", et_content.getText().toString());
        setResult(1000, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
