/*
 * Shows an action sheet for one chat message with recall, copy, delete and cancel options.
 * newInstance puts the message model in the fragment arguments, onCreateDialog builds a
 * bottom-anchored window, and initView reads the model back and sets which options are visible.
 * Recall appears only for the current user's own messages no older than 120000 ms, and copy
 * appears only for text messages. Delete sends the IM service's deleteMessage; a result of 1 is
 * passed to the listener set through setChatMessageDeleteListener, and any other result shows a
 * failure toast.
 */
package com.bravelin.client.ui.enjoylinkim.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvetra.imlibrary.service.GIMMessageService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.R;
import com.bravelin.client.ui.enjoylinkim.model.ShowMessageModel;
import com.bravelin.client.util.ToastUtil;

import java.sql.SQLException;
import java.util.Date;

public class ChatListDialogFragment extends DialogFragment {
    private Dialog dialog;
    private TextView tv_recall_back;
    private TextView tv_capy;
    private ShowMessageModel message;
    private TextView tv_delete;
    private ChatMessageDelete chatMessageDelete;

    /**
     * Stores the model under the "message" key, which initView reads back, so the two keys must
     * stay identical.
     */
    public static ChatListDialogFragment newInstance(ShowMessageModel model) {
        ChatListDialogFragment dialogFragment = new ChatListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", model);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the BottomDialog style and no title bar, then fills it with
        // the inflated menu layout.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.item_chat_list_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//底部显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽满屏，否则有边距
        // The window also takes the full height, so the layout itself decides where the visible
        // menu sits.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Runs after setContentView so the findViewById lookups search the inflated layout.
        initView(view);

        return dialog;
    }

    private void initView(View view) {

        tv_recall_back = view.findViewById(R.id.tv_recall_back);
        tv_capy = view.findViewById(R.id.tv_capy);
        tv_delete = view.findViewById(R.id.tv_delete);


        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Sends the recall request and then closes the dialog at once, without waiting for any
        // result.
        tv_recall_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRevokeMsg(message.getMessageId());
                dismiss();
            }
        });

        // Copies the raw message content to the clipboard and then closes the menu.
        tv_capy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putTextIntoClip(getContext(), message.getMessageContent());
                dismiss();
            }
        });

        // The click listeners above read message only when clicked, so assigning it here, after
        // they are attached, still works; getArguments is null unless the fragment came from
        // newInstance.
        message = (ShowMessageModel) getArguments().getSerializable("message");
        // Delete is offered for every message, so the menu always has an option to show.
        boolean isDisplay = true;

        // The message counts as the user's own when its sender id equals the IM client's rongId.
        if(TextUtils.equals(message.getFromUserId(),ImGhomeIMClient.Instant().rongId)){
            Date date = new Date();
            // Milliseconds since the message's update time; for example, 90000 is within the limit
            // and shows recall, while 150000 hides it.
            long time = date.getTime()-message.getUpdateTime().getTime();
            // own messages can be recalled within two minutes
            if(time<=120000L){
                isDisplay = true;
                tv_recall_back.setVisibility(View.VISIBLE);
            }else{
                //超出撤回时间
                tv_recall_back.setVisibility(View.GONE);
            }
        }else{
            tv_recall_back.setVisibility(View.GONE);
        }
        // Copy is offered only when the stored type code matches the text type value.
        if (message.getMessageType() == MsgTypeEnum.text.getValue()) {
            isDisplay = true;
            tv_capy.setVisibility(View.VISIBLE);
        }else{
            tv_capy.setVisibility(View.GONE);
        }

        // Closes the dialog only when it has no option to show.
        if(!isDisplay){
            dismiss();
        }

        tv_delete.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Group messages are deleted by session id whatever their sender. In other chats
                // the user's own messages also use the session id, while someone else's message
                // passes its sender id as the first argument. The three calls differ only in that
                // argument.
                if (message.getChatType() == SessionTypeEnum.Group.getValue()) {
                    try {
                        ImGhomeIMClient.Instant().getService(GIMMessageService.class).
                                deleteMessage(message.getSessionId(), message.getChatType(), message.getMessageId(),

                                        new GIMMessageService.DeleteMessageListener() {
                                            @Override
                                            public void deleteListener(int result) {
                                                // A result of 1 is the only one handled as success.
                                                // If no delete listener is registered, a success
                                                // goes unreported.
                                                if(result==1){
                                                    if(chatMessageDelete!=null){
                                                        chatMessageDelete.deleteMessageListener(message.getMessageId());
                                                    }
                                                }else{
                                                    ToastUtil.showToast("删除失败");
                                                }
                                            }
                                        });
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (TextUtils.equals(message.getFromUserId(),ImGhomeIMClient.Instant().rongId)) {
                        try {
                            ImGhomeIMClient.Instant().getService(GIMMessageService.class).
                                    deleteMessage(message.getSessionId(), message.getChatType(), message.getMessageId(),
                                            new GIMMessageService.DeleteMessageListener() {
                                                @Override
                                                public void deleteListener(int result) {
                                                    if(result==1){
                                                        if(chatMessageDelete!=null){
                                                            chatMessageDelete.deleteMessageListener(message.getMessageId());
                                                        }
                                                    }else{
                                                        ToastUtil.showToast("删除失败");
                                                    }

                                                }
                                            });
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            ImGhomeIMClient.Instant().getService(GIMMessageService.class).
                                    deleteMessage(message.getFromUserId(), message.getChatType(), message.getMessageId(),
                                            new GIMMessageService.DeleteMessageListener() {
                                                @Override
                                                public void deleteListener(int result) {
                                                    if(result==1){
                                                        if(chatMessageDelete!=null){
                                                            chatMessageDelete.deleteMessageListener(message.getMessageId());
                                                        }
                                                    }else{
                                                        ToastUtil.showToast("删除失败");
                                                    }

                                                }
                                            });
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Closes the dialog right after the delete request is sent; the callback may run
                // after this and still uses the message and listener fields.
                dismiss();
            }
        });
    }

    /**
     * Must be set before the user taps delete, or a successful deletion goes unreported.
     */
    public void setChatMessageDeleteListener(ChatMessageDelete chatMessageDelete) {
        this.chatMessageDelete = chatMessageDelete;
    }

    /**
     * Puts the given text on the system clipboard as a labelled plain-text clip, replacing what
     * was there.
     */
    public static void putTextIntoClip(Context mContext, String paramString) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("HSFAppDemoClip", paramString);
        cmb.setPrimaryClip(clipData);
    }

    /**
     * Asks the IM message service to recall the message with this id; the return value is not
     * checked.
     */
    private void toRevokeMsg(String msgId) {
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).reCallMessage(msgId);
    }

    /**
     * Receives the id of a message that the service reported as deleted, so the caller can remove
     * it from its list.
     */
    public interface ChatMessageDelete {
        void deleteMessageListener(String messageIds);
    }
}
