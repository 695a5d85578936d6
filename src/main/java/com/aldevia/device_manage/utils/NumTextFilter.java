/*
 * Input filter that keeps typed text to digits, at most one dot and two decimals.
 */
package com.aldevia.device_manage.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入过滤：只允许数字和一个小数点，小数最多两位
 */
public class NumTextFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit; null keeps the edit and an empty string
        // rejects it, so 12.3 plus 4 passes and 12.34 plus 5 is dropped.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.matches("^\\d*(\\.\\d{0,2})?$")) {
            return null;
        }
        return "";
    }
}
