/*
 * Shows a message passed through newInstance, with cancel and confirm views; confirm calls the
 * close listener before dismissing.
 */
package com.bravelin.client.ui.complain.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravelin.client.R;

public class TipDialog extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    private CloseInterface closeInterface;

    /**
     * Puts content in the fragment arguments rather than a field, so initView can read it back; a
     * null content is stored as is and later skipped.
     */
    public static TipDialog newInstance(String content) {
        TipDialog fragment = new TipDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_complain_remind;
    }

    @Override
    protected void initView(View view) {
        String contentStr = getArguments().getString("content");
        // Null content leaves tvContent with whatever text the layout gives it.
        if (contentStr != null) {
            tvContent.setText(contentStr);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.view_cancel, 2131299085})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_cancel:
                dismiss();
                break;
            case 2131299085:
                // The listener runs before dismiss, and with no listener set confirm just closes
                // the dialog.
                if (closeInterface != null)
                    closeInterface.close();
                dismiss();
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
