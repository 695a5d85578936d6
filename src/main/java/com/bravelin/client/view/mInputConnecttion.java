/*
 * Wraps another InputConnection, logging every committed text and refusing commits made up only of
 * digits; all other calls pass straight to the wrapped target.
 */
package com.bravelin.client.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.bravelin.client.util.LogUtil;

class mInputConnecttion extends InputConnectionWrapper implements InputConnection {



    public mInputConnecttion(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // A null text throws here, before the digit check runs.
        LogUtil.i("commitText:"+text.toString());
        // Reject text made up only of digits
        if (text.toString().matches("[\\d]+")){
            // The whole string must match, so "123" is dropped while "12a" and empty text go
            // through; false means the target never receives it.
            return false;
        }
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}
