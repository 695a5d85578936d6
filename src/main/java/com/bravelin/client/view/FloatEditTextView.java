/*
 * Restricts input to a decimal keyboard and adds a filter that checks the full text each edit
 * would produce, keeping the edit only if it still matches the amount pattern.
 */
package com.bravelin.client.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText for a decimal amount (an area, a price): digits and one point, at most two decimals.
 */
public class FloatEditTextView extends EditText {

	public FloatEditTextView(Context context) {
		this(context, null);
	}

	public FloatEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Builds the text as it would read after the edit: the kept prefix, the inserted
				// part, then the kept suffix.
				String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
						+ dest.subSequence(dend, dest.length());
				// null accepts the edit and "" discards it. "12.34", "12.", "." and "" pass;
				// "12.345" and "1.2.3" are rejected.
				return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
			}
		}});
	}
}
