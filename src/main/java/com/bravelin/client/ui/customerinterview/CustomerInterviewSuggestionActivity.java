/*
 * Lets the user edit a piece of text and returns it to the caller. initData fills the field and
 * title from the "content" and "title" extras and keeps the "index" extra. onSubmitClick rejects
 * text shorter than five characters; otherwise it returns RESULT_OK with that index and the text,
 * so the caller knows which entry was edited.
 */
package com.bravelin.client.ui.customerinterview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bravelin.client.R;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;

public class CustomerInterviewSuggestionActivity extends BaseActivity {

    private EditText et_content;
    /**
     * Stays -1 when the caller passed no "index" extra, and is returned unchanged.
     */
    private int index = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_interview_suggestion);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("content");
        index = getIntent().getIntExtra("index", -1);
        if (!StringUtils.isEmpty(content)) {
            et_content.setText(content);
        }
        setTitle(getIntent().getStringExtra("title"));
    }

    public void onSubmitClick(View view) {
        if (et_content.getText().length() < 5) {
            showToast("至少输入5个字符");
            return;
        }
        hideSoftKeyboard();
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.putExtra("content", et_content.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
