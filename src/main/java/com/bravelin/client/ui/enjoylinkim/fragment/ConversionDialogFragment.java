/*
 * Shows a bottom-anchored dialog with mute, pin and delete actions for one conversation, whose
 * model is passed in through the arguments bundle. `newInstance` stores the model;
 * `onCreateDialog` builds the window and calls `initView`, which reads the model back, starts a
 * mute-state lookup and sets the button labels. Each action button picks between setting and
 * clearing from its own current label text, calls the conversation service, then dismisses the
 * dialog. For the `PUBLIC` session type only pin and cancel stay visible.
 */
package com.bravelin.client.ui.enjoylinkim.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvetra.imlibrary.model.ImConversationinfoModel;
import com.pelvetra.imlibrary.service.GIMConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.R;

public class ConversionDialogFragment extends DialogFragment {

    private Dialog dialog;
    private TextView tv_muto, tv_top, tv_delete;
    private ImConversationinfoModel message;

    public static ConversionDialogFragment newInstance(ImConversationinfoModel message) {
        ConversionDialogFragment fragment1 = new ConversionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        fragment1.setArguments(bundle);
        return fragment1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.mypopupwindow_anim_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_conversion, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions are `MATCH_PARENT`, so the window fills the screen and the bottom
        // gravity only matters if the style or layout shrinks it.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        tv_muto = (TextView) view.findViewById(R.id.tv_muto);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        view.findViewById(R.id.tv_cacnle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_muto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the state: "免打扰" means the conversation is currently unmuted, so
                // tapping mutes it, and any other text unmutes it. Until the callback in
                // `toMutoMsg` updates the label, this choice rests on the layout's initial text.
                if (TextUtils.equals(tv_muto.getText().toString(), "免打扰")) {
                    toDoMutoMsg(message.getSessionId(), true);
                } else {
                    toDoMutoMsg(message.getSessionId(), false);
                }
                dismiss();
            }
        });
        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the mute label, this label is set directly from the model in `initView`,
                // so it is correct before any tap.
                if (TextUtils.equals(tv_top.getText().toString(), "置顶")) {
                    toDoTopMsg(message.getSessionId(), true);
                } else {
                    toDoTopMsg(message.getSessionId(), false);
                }
                dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion has no confirmation step; the conversation is removed by session id and
                // the dialog closes immediately.
                ImGhomeIMClient.Instant().getService(GIMConversationService.class).removeConversation(message.getSessionId());
                dismiss();
            }
        });
        // The listeners above read `message` only when clicked, so assigning it after they are
        // registered still gives them the model.
        message = (ImConversationinfoModel) getArguments().getSerializable("message");
        toMutoMsg(message.getSessionId());
        // Only `isTop == 1` counts as pinned; any other value shows the pin label.
        if (message.getIsTop() == 1) {
            tv_top.setText("取消置顶");
        } else {
            tv_top.setText("置顶");
        }
        // `PUBLIC` conversations can only be pinned or unpinned here, because mute and delete are
        // hidden.
        if (message.getConversationType() == SessionTypeEnum.PUBLIC.getValue()) {
            tv_muto.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }

    }


    /**
     * The service reports mute and top state together. A first value of 1 means muted, and the
     * second value is not used because the pin label already comes from the model.
     */
    private void toMutoMsg(String targetId) {
        ImGhomeIMClient.Instant().getService(GIMConversationService.class).isSettingImMuteOrTop(targetId, new GIMConversationService.IsMuteOrTopListener() {
            @Override
            public void muteOrTopListener(int state1, int state2) {
                if (state1 == 1) {
                    tv_muto.setText("取消免打扰");
                } else {
                    tv_muto.setText("免打扰");
                }
            }
        });
    }

    /**
     * The boolean is sent as 1 or 0. The result callback is empty, so the dialog neither checks
     * success nor updates its label afterwards.
     */
    private void toDoMutoMsg(String targetId, boolean ismute) {
        ImGhomeIMClient.Instant().getService(GIMConversationService.class).conversationSettingImMute(targetId, ismute ? 1 : 0, new GIMConversationService.SettingImMuteListener() {
            @Override
            public void settingImMuteListener(int i) {

            }
        });
    }

    private void toDoTopMsg(String targetId, boolean isTop) {
        ImGhomeIMClient.Instant().getService(GIMConversationService.class).conversationSettingTop(targetId,isTop?1:0, new GIMConversationService.SettingTopListener() {
            @Override
            public void settingTopListener(int i) {

            }
        });
    }
}
