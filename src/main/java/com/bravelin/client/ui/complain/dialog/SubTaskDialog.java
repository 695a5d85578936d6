/*
 * Shows a dialog with a select toggle and cancel and confirm views. Confirming calls the close
 * listener only when the toggle is on, and both cancel and confirm dismiss the dialog.
 */
package com.bravelin.client.ui.complain.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravelin.client.R;

public class SubTaskDialog extends BaseDialogFragment {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    /**
     * Starts false; each tap on the select view flips it, and the confirm branch reads it.
     */
    boolean isSelect = false;

    private CloseInterface closeInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sub_remind;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.view_cancel, 2131299085, R.id.view_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_cancel:
                dismiss();
                break;
            case 2131299085:
                // With the toggle off, confirm behaves like cancel: the listener is skipped and
                // the dialog just closes.
                if (isSelect) {
                    if (closeInterface != null)
                        closeInterface.close();
                }
                dismiss();
                break;
            case R.id.view_select:
                isSelect = !isSelect;
                // The icon is set from the flag after flipping, so two taps return it to
                // ic_unselect.
                ivSelect.setImageResource(isSelect ? R.drawable.ic_select : R.drawable.ic_unselect);
                break;
        }
    }

    public interface CloseInterface {
        void close();
    }

    public void setListenner(CloseInterface listenner) {
        closeInterface = listenner;
    }
}
