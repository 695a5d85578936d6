/*
 * Base for full-screen dialog fragments that the back key and outside touches cannot cancel.
 * onCreateDialog builds the dialog with a fixed theme, inflates the layout from getLayoutId and
 * binds ButterKnife views on it. It then calls initView and after that initData, so subclasses can
 * use bound views in both. When the layout has views with the ids parent and content, a tap on
 * parent dismisses, taps on content are consumed, and a soft keyboard listener raises content by
 * the keyboard height. The ButterKnife binding is released in onDestroyView.
 */
package com.bravelin.client.ui.complain.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.R;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.SoftKeyBoardListener;

/**
 * fragmentdialog基类
 */

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Inflated root view, kept so the keyboard callbacks can find the content view later.
     */
    private View contentview;
    private Dialog dialog;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * @return 返回layout资源id
     */
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView(View view);

    /**
     * Tracks keyboard state so repeated show or hide callbacks change the margin only once for
     * each transition.
     */
    private boolean isShowKeyboard = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), 2131886330);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent status flag exists only from KITKAT (API 19), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        contentview = View.inflate(getActivity(), getLayoutId(), null);
        dialog.setContentView(contentview);
        unbinder = ButterKnife.bind(this, contentview);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // The window fills the screen, so any tap outside content lands on parent.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        // Only the explicit click handlers dismiss the dialog.
        setCancelable(false);
        if (contentview.findViewById(R.id.parent) != null) {
            contentview.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                }
            });
        }
        if (contentview.findViewById(R.id.content) != null) {
            // The empty listener makes content clickable, so taps inside it are consumed and do
            // not fall through to parent's dismiss handler.
            contentview.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
        // The keyboard handler moves content, so it is registered only when both views exist.
        if (contentview.findViewById(R.id.parent) != null && contentview.findViewById(R.id.content) != null) {
            initListener();
        }
        // initView runs after the base listeners are set, so a subclass can replace parent's
        // dismiss handler with its own.
        initView(contentview);
        initData();
        return dialog;
    }

    private void initListener() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (isShowKeyboard) {
                    return;
                }
                isShowKeyboard = true;
                LogUtil.e("keyBoardShow");
                // The cast requires content to sit directly in a RelativeLayout; any other parent
                // type makes it throw.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        contentview.findViewById(R.id.content).getLayoutParams();
                // For example, an 800 px keyboard sets bottomMargin to 800, which lifts content
                // above the keyboard. Hiding the keyboard resets it to 0.
                layoutParams.bottomMargin = height;
                contentview.findViewById(R.id.content).setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                if (!isShowKeyboard) {
                    return;
                }
                isShowKeyboard = false;
                LogUtil.e("keyBoardHide");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        contentview.findViewById(R.id.content).getLayoutParams();
                layoutParams.bottomMargin = 0;
                contentview.findViewById(R.id.content).setLayoutParams(layoutParams);
            }
        });
        getActivity().getWindow().getDecorView().requestLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that ButterKnife bound in onCreateDialog.
        unbinder.unbind();
    }
}
