package com.bravelin.client.view;

import android.content.Context;

/**
 * The app's waiting dialog (the view library's one).
 */
public class LoadingDialog extends com.selletor.view.lib.loadding.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
