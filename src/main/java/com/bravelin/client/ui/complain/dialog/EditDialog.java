package com.bravelin.client.ui.complain.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravelin.client.R;
import com.bravelin.client.util.ToastUtil;

/**
 * Asks for one line of text and passes it to the listener on confirm. The title and hint come from
 * the constructor, are kept in the arguments so a recreated dialog keeps them, and are applied in
 * initData.
 */
public class EditDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    Unbinder unbinder;

    private String title, hint;
    private EditInterface editInterface;

    /** Used by the system when it recreates the dialog, for example on rotation. */
    public EditDialog() {
    }

    public EditDialog(String title, String hint) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_complain_edit;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        title = getArguments().getString("title");
        hint = getArguments().getString("hint");
        tvTitle.setText(title);
        etContent.setHint(hint);
    }

    @OnClick({R.id.view_cancel, R.id.view_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_cancel:
                dismiss();
                break;
            // Dismiss runs before the empty check, so an empty entry closes the dialog with only a
            // toast and no callback.
            case R.id.view_confirm:
                dismiss();
                if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtil.showToast("请输入内容");
                    return;
                }
                if (editInterface != null) {
                    editInterface.content(etContent.getText().toString());
                }
                break;
        }
    }

    public interface EditInterface {
        void content(String content);
    }

    /**
     * A later call replaces the listener. With none set, confirm just closes the dialog.
     */
    public void setListenner(EditInterface listenner) {
        editInterface = listenner;
    }
}
