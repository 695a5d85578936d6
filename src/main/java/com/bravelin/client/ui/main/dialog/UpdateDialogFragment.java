/*
 * Shows a full-screen update prompt with release notes and a version label, and reports the user's
 * choice to an UpdateListener. newInstance puts the content, version and constraint flag into the
 * arguments, but keeps the listener only in a field. The dialog is never cancelable and the back
 * and menu keys are swallowed; when isConstraint is true the close icon is hidden as well, leaving
 * the update button as the only control.
 */
package com.bravelin.client.ui.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravelin.client.R;

/**
 * @Description: 升级提示
 */
public class UpdateDialogFragment extends DialogFragment {

    private static final String KEY_CONTENT = "KEY_CONTENT";
    private static final String KEY_VERSION = "KEY_VERSION";
    /**
     * A true value under this key marks the update as forced, and initView then hides the close
     * icon.
     */
    private static final String KEY_CAN_CLOSE = "KEY_CAN_CLOSE";
    private Dialog dialog;
    private TextView tv_update, tv_content, tv_version;
    private ImageView iv_close;
    private String content;
    private String version;

    private boolean isConstraint = false;
    /**
     * Set only by newInstance and not stored in the arguments; both click handlers check it for
     * null before calling it.
     */
    public UpdateListener listener;

    public interface UpdateListener {
        void update();

        void cancel();
    }

    public static UpdateDialogFragment newInstance(String content, String version, boolean isConstraint, UpdateListener listener) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_VERSION, version);
        args.putBoolean(KEY_CAN_CLOSE, isConstraint);
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // 屏蔽返回键和menu
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            // Every other key returns false and is handled normally.
            return keyCode == KeyEvent.KEYCODE_MENU;
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state takes precedence; arguments only fill values still null. When restoring
        // without the key, isConstraint is taken from the arguments.
        if (savedInstanceState != null) {
            this.content = savedInstanceState.getString(KEY_CONTENT);
            this.version = savedInstanceState.getString(KEY_VERSION);
            this.isConstraint = savedInstanceState.getBoolean(KEY_CAN_CLOSE, true);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (content == null) {
                this.content = getArguments().getString(KEY_CONTENT);
            }
            if (version == null) {
                this.version = getArguments().getString(KEY_VERSION);
            }

            // On a fresh creation, or when no flag was saved, the flag comes from the arguments.
            if (savedInstanceState == null || !savedInstanceState.containsKey(KEY_CAN_CLOSE)) {
                this.isConstraint = getArguments().getBoolean(KEY_CAN_CLOSE);
            }
        }
        // Built only after content, version and isConstraint are settled, because initView reads
        // all three.
        dialog = new Dialog(requireContext(), R.style.dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_update, null);
        dialog.setContentView(view);
        // Set on the Dialog itself, so back presses and outside taps never dismiss it, whatever
        // isConstraint says.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        tv_update = view.findViewById(R.id.tv_update);
        tv_content = view.findViewById(R.id.tv_content);
        tv_version = view.findViewById(R.id.tv_version);
        tv_content.setText(content);
        // Example: a version of "2.1.0" shows as "V2.1.0".
        tv_version.setText("V" + version);

        // The close icon is hidden only for a forced update; otherwise it dismisses and then calls
        // cancel.
        iv_close.setVisibility(isConstraint ? View.GONE : View.VISIBLE);
        initListener();
    }

    private void initListener() {
        tv_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing, and the dialog is not even dismissed.
                if (listener != null) {
                    listener.update();
                    dismiss();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses first and notifies afterwards, the reverse of the update
                // button's order.
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw; that addition can then be lost if the state is
        // restored.
        ft.commitAllowingStateLoss();
    }

}
