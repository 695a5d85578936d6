/*
 * Shows a dialog with confirm and cancel views; confirm calls the close listener, if one is set,
 * and both dismiss it.
 */
package com.bravelin.client.ui.complain.dialog;

import android.view.View;

import butterknife.OnClick;

import com.bravelin.client.R;

public class UnableUpdateDialog extends BaseDialogFragment {
    private CloseInterface closeInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unable_update;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.view_confirm, R.id.view_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_confirm:
                // A listener set with setListenner runs before dismiss; if none was set, confirm
                // acts like cancel.
                if (closeInterface != null)
                    closeInterface.close();
                dismiss();
                break;
            case R.id.view_cancel:
                dismiss();
                break;
        }
    }

    public interface CloseInterface {
        void close();
    }

    /**
     * Replaces any earlier listener; passing null turns confirm into a plain close.
     */
    public void setListenner(CloseInterface listenner) {
        closeInterface = listenner;
    }
}
