/*
 * An edit text that removes digits from its content as the user types. A text watcher runs each
 * change through stringFilter, and when anything was removed it puts back the filtered text with
 * the cursor shifted left. The parent supplies the clear behaviour, and input connections are
 * wrapped in mInputConnecttion.
 */
package com.bravelin.client.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 带清空按钮功能的输入框
 */

public class TextAndClearEditText extends CommonClearEditText {

    public TextAndClearEditText(Context context) {
        super(context);
        init();
    }

    public TextAndClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextAndClearEditText(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 禁止输入数字
    public static String stringFilter(String str) throws PatternSyntaxException {
        // \d matches only ASCII 0-9 here, and + removes each run of digits at once, so "a12b3"
        // becomes "ab".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    private void init() {
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The whole current text is filtered, not just the inserted span, so pasted or
                // mid-string digits are caught too.
                String str = getText().toString();
                String newStr = stringFilter(str);
                // setText fires onTextChanged again, but the second time the text has no digits
                // and matches, which ends the recursion.
                if (!str.equals(newStr)) {
                    // Read before setText, which moves the cursor. For "a1b2c" with the cursor
                    // after "b2", sel is 4, "a1b2" filters to "ab", and the cursor lands at 2.
                    int sel = getSelectionEnd();
                    setText(newStr);
                    // Keep the cursor where it was, less the digits removed before it.
                    setSelection(stringFilter(str.substring(0, sel)).length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new mInputConnecttion(super.onCreateInputConnection(outAttrs), false);
    }
}
