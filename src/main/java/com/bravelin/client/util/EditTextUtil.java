/*
 * Attaches a watcher to an EditText that keeps price input in a money shape: at most two decimals,
 * a leading "0" added before a bare ".", and a leading "0" allowed only when followed by ".". Each
 * correction calls setText, which re-enters onTextChanged; the next pass finds nothing to change.
 */
package com.bravelin.client.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 编辑文本框工具类
 */
public class EditTextUtil {
	// 设置金额输入两位小数点
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 判断小数点后只能输入两位
				if (s.toString().contains(".")) {
					// Example: "12.345" has length 6 and '.' at index 2, so 3 decimals; keeping up
					// to index 5 leaves "12.34".
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// 如果第一个是小数点，则自动补零
				if (s.toString().trim().startsWith(".")) {
					s = "0" + s;
					editText.setText(s);
					// The cursor goes after the inserted "0" and the dot.
					editText.setSelection(2);
				}

				// 如果第一位是0则后面必须输入小数点
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					// Example: "05" is cut back to "0", so digits after a leading zero are refused
					// until a '.' is typed.
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
