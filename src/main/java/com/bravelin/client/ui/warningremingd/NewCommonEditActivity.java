/*
 * Single-field text editor screen driven entirely by Intent extras: the caller supplies the title,
 * initial value, hint and character limit, and gets the edited text back. initData sets up the
 * field, a length filter and a watcher that keeps the character counter current. Saving returns
 * the text with result code 1000, together with the caller's "result" extra unchanged, so the
 * caller can tell which item was edited.
 */
package com.bravelin.client.ui.warningremingd;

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

//通用编辑
public class NewCommonEditActivity extends BaseActivity {
    private EditText et_content;
    /**
     * tv_length shows the current character count, and tv_all_length shows the "/limit" suffix
     * beside it.
     */
    private TextView tv_length, tv_all_length;

    @Override
    public void initView() {
        setContentView(R.layout.activity_common_edit_layout);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_length = (TextView) findViewById(R.id.tv_length);
        tv_all_length = (TextView) findViewById(R.id.tv_all_length);
    }

    @Override
    public void initData() {
        setTitle(getIntent().getStringExtra("title"));
        tv_all_length.setText("/" + getIntent().getStringExtra("number"));
        et_content.setText(getIntent().getStringExtra("value"));
        et_content.setHint(getIntent().getStringExtra("hint"));
        // The watcher is attached only later, so setting the initial value does not update the
        // counter; it is set by hand here when a value was passed in.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("value"))) {
            tv_length.setText(TextUtils.isEmpty(et_content.getText()) ? "0" : et_content.getText().length() + "");
        }
        // The limit comes from the "number" extra, e.g. "50" caps input at 50 characters; with no
        // extra, the limit is 0.
        InputFilter[] filt = {
                new InputFilter.LengthFilter(TextUtils.isEmpty(getIntent().getStringExtra("number"))?0:Integer.parseInt(getIntent().getStringExtra("number")))
        };
        et_content.setFilters(filt);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_length.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same limit as the filter, and because the filter stops the text growing
                // past it, the toast fires when the length equals the limit, e.g. on the 50th
                // character of 50.
                if (s.length() >= (TextUtils.isEmpty(getIntent().getStringExtra("number"))?0:Integer.parseInt(getIntent().getStringExtra("number")))) {
                    showToast("输入字数达到上限！");
                }
            }
        };
        et_content.addTextChangedListener(textWatcher);
        // Switches to a numeric keyboard that also allows a decimal point.
        if (getIntent().getBooleanExtra("isOnlyNumber", false)) {
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

    }

    /**
     * With the "isempty" extra true or absent, any text, even empty, is returned; when it is
     * false, empty text is refused and the hint is shown as a toast instead.
     */
    public void onSevalick(View v) {
        if (getIntent().getBooleanExtra("isempty", true)) {
            hideSoftKeyboard();
            Intent intent = new Intent();
            intent.putExtra("editData", et_content.getText().toString());
            intent.putExtra("result", getIntent().getStringExtra("result"));
            setResult(1000, intent);
            finish();
        } else {
            if (!TextUtils.isEmpty(et_content.getText())) {
                hideSoftKeyboard();
                Intent intent = new Intent();
                intent.putExtra("editData", et_content.getText().toString());
                intent.putExtra("result", getIntent().getStringExtra("result"));
                setResult(1000, intent);
                finish();
            } else {
                showToast(getIntent().getStringExtra("hint"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
