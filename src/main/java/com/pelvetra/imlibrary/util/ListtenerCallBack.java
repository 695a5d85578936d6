/*
 * Static fan-out helpers that deliver IM events to registered listeners. List-based events
 * (connection status, unread counts, conversation changes) call each listener in list order.
 * Map-based events (recalls, received messages) are keyed by session id or user id. In group chats
 * a listener matches only on the session id; in other chats it also matches on the sender's user
 * id. Null or empty collections notify no one.
 */
package com.pelvetra.imlibrary.util;

import android.text.TextUtils;

import com.pelvetra.imlibrary.ImInterface.ConnectStatusListener;
import com.pelvetra.imlibrary.ImInterface.ConversationChangeListener;
import com.pelvetra.imlibrary.ImInterface.ReCallMessageListener;
import com.pelvetra.imlibrary.ImInterface.ReceiverShowMessageListener;
import com.pelvetra.imlibrary.ImInterface.SendMessageListener;
import com.pelvetra.imlibrary.ImInterface.UnReadNumberChangeListener;
import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.dao.ImMessageDao;
import com.pelvetra.imlibrary.model.ImConversationinfoModel;
import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.SessionTypeEnum;

import java.util.List;
import java.util.Map;

/**
 * 统一用于回调
 */

public class ListtenerCallBack {
    /**
     * 发送消息的回调
     *
     * @param listener
     * @param status
     * @param messageId
     * @param result
     */
    public static void sendMessageCallBack(SendMessageListener listener, int status, String messageId, String result) {
        // A null listener is skipped; the listener takes messageId before status, the reverse of
        // this method's parameter order.
        if (listener != null) {
            listener.sendMessageStatus(messageId, status, result);
        }
    }

    public static void reCallMessageCallBack(Map<String, ReCallMessageListener> map, int status, String messageId, String result) {
        // The recalled message is read from the local message table to learn its chat type,
        // session id and sender; this lookup happens before the map check, so it runs even when no
        // listener is registered.
        ImMessageTable messageTable = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class).getItemByMessageId(messageId);
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, ReCallMessageListener> entry : map.entrySet()) {
                // Group recalls go only to the listener keyed by the group's session id.
                if (messageTable.getChatType() == SessionTypeEnum.Group.getValue()) {
                    if (TextUtils.equals(entry.getKey(), messageTable.getSessionId())) {
                        // Status 1 is success; every other status is delivered as a failure.
                        if (status == 1) {
                            entry.getValue().success(messageId, result);
                        } else {
                            entry.getValue().fail(messageId, result);
                        }
                    }
                } else {
                    // In non-group chats a listener may be keyed by either the session id or the
                    // sender id, and a match on either one notifies it.
                    if (TextUtils.equals(entry.getKey(), messageTable.getSessionId()) || TextUtils.equals(entry.getKey(), messageTable.getFromUserId())) {
                        if (status == 1) {
                            entry.getValue().success(messageId, result);
                        } else {
                            entry.getValue().fail(messageId, result);
                        }
                    }
                }


            }
        }
    }


    /**
     * socket连接状态回调
     */
    public static void connectStatusCallBack(List<ConnectStatusListener> connectStatusListeners, int code, String message) {
        if (connectStatusListeners != null && connectStatusListeners.size() > 0) {
            for (int i = 0; i < connectStatusListeners.size(); i++) {
                // Each listener gets the same code and message.
                connectStatusListeners.get(i).connecStatus(code, message);
            }
        }

    }

    /**
     * 消息接收回调
     *
     * @param map               监听集合，key为会话id或用户id
     * @param messageInfoModels ImMessageInfoModel集合
     */
    public static void receiverShowCallBack(Map<String, ReceiverShowMessageListener> map, List<ImMessageInfoModel> messageInfoModels) {
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, ReceiverShowMessageListener> entry : map.entrySet()) {
                // For each listener every message is checked in list order, so one listener can
                // receive several messageReceiver calls per batch.
                for (ImMessageInfoModel imMessageInfoModel : messageInfoModels) {
                    // Group messages are matched on session id alone, the same rule as recalls.
                    if (imMessageInfoModel.getChatType() == SessionTypeEnum.Group.getValue()) {
                        if (TextUtils.equals(entry.getKey(), imMessageInfoModel.getSessionId())) {
                            entry.getValue().messageReceiver(imMessageInfoModel);
                        }
                    } else {
                        // Other chats match on session id or sender id, so a listener keyed by a
                        // user id gets the messages sent by that user.
                        if (TextUtils.equals(entry.getKey(), imMessageInfoModel.getSessionId()) || TextUtils.equals(entry.getKey(), imMessageInfoModel.getFromUserId())) {
                            entry.getValue().messageReceiver(imMessageInfoModel);
                        }
                    }
                }
            }
        }
    }


    /**
     * 未读消息回调
     *
     * @param list
     * @param total
     * @param sessionIds
     */
    public static void unReadNumberCallBack(List<UnReadNumberChangeListener> list, int total, List<String> sessionIds) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every listener receives the same total and the same sessionIds instance.
                list.get(i).unReadNumberChange(total, sessionIds);
            }
        }
    }

    /**
     * 对话列表回调
     *
     * @param list
     * @param conversationinfoModel
     * @param type                  -1删除 1添加 0更新
     */
    public static void conversationChangeCallBack(List<ConversationChangeListener> list, int type, ImConversationinfoModel conversationinfoModel) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Type 0 updates, 1 adds and -1 removes; any other value loops over the listeners
                // without calling any of them.
                if (type == 0) {
                    list.get(i).updateConversation(conversationinfoModel);
                } else if (type == 1) {
                    list.get(i).addConversation(conversationinfoModel);
                } else if (type == -1) {
                    list.get(i).removeConversation(conversationinfoModel);
                }
            }
        }
    }
}
