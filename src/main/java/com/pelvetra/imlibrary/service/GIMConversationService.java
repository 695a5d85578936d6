/*
 * Serves the app's conversation screens. It reads and updates the local conversation and message
 * tables through DAOs fetched from the client's database service, and copies the rows into plain
 * models. Pin and mute changes go to the IM server first through the session-setting request, sent
 * with the conversation's current value of the other flag so that only one flag changes at a time.
 * The local row is updated only after a success code, and the listener gets the state that
 * results. Conversation-change listeners are registered on the shared client, and null result
 * listeners are skipped.
 */
package com.pelvetra.imlibrary.service;

import com.pelvetra.imlibrary.ImInterface.ConversationChangeListener;
import com.pelvetra.imlibrary.db.ImConversationTable;
import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.dao.ImConversationDao;
import com.pelvetra.imlibrary.db.dao.ImMessageDao;
import com.pelvetra.imlibrary.model.ImConversationinfoModel;
import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.model.ImSessionSettingInfo;
import com.pelvetra.imlibrary.model.ListenerType;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.request.ImSessionSettingRequest;
import com.pelreren.im.model.MsgTypeEnum;
import com.httplibrary.http.ImBaseResultModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 操作会话的service: the conversation list, a conversation's messages, unread counts, pin, mute,
 * delete, clear and search, on the local database; pin and mute are also kept on the IM server
 * (/v1/session/setting/update).
 */
public class GIMConversationService {

    /**
     * Looked up anew on each call; this service caches no DAO.
     */
    private ImConversationDao conversationDao() {
        return ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImConversationDao.class);
    }

    private ImMessageDao messageDao() {
        return ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class);
    }

    public void addConversationChangeListener(ConversationChangeListener listener) {
        ImGhomeIMClient.Instant().addListener(listener, ListenerType.ConversationChangeListener);
    }

    public void removeConversationChangeListener(ConversationChangeListener listener) {
        ImGhomeIMClient.Instant().removeListener(listener, ListenerType.ConversationChangeListener);
    }

    /**
     * All conversations, pinned first, each part newest first.
     */
    public List<ImConversationinfoModel> getConversationList() {
        // Each row is copied by makeModel, keeping the order the DAO returns.
        List<ImConversationinfoModel> list = new ArrayList<>();
        for (ImConversationTable table : conversationDao().getAllConversationList()) {
            list.add(makeModel(table));
        }
        return list;
    }

    /**
     * A page of one conversation's messages, newest first; never null.
     */
    public List<ImMessageInfoModel> getConversionChatList(String sessionId, int conversationType, long start, long number) {
        // start and number go to the DAO unchanged, and a null list from it becomes an empty one.
        return makeMessageModels(messageDao().getListBySessionId(sessionId, conversationType, start, number));
    }

    /**
     * Messages of the given type whose content contains key, newest first.
     */
    public List<ImMessageInfoModel> getChatListByKey(String key, MsgTypeEnum msgType) {
        // Passes the enum's int value; a null msgType throws on getValue.
        return makeMessageModels(messageDao().getListByKey(key, msgType.getValue()));
    }

    /**
     * Marks every message of the conversation read; the unread listeners get the new total.
     */
    public int setReadSession(String sessionId, int conversationType) {
        // 1 is the read status written; the DAO's count is returned as is.
        return messageDao().setKeyReadStatusMessage(sessionId, conversationType, 1);
    }

    public void getAllUnReadNumber(GetAllUnReadCallBack callBack) {
        // The count is queried even when no callback is given.
        int number = messageDao().getAllUnReadNumber();
        if (callBack != null) {
            callBack.callBack(number);
        }
    }

    /**
     * Answers the conversation's mute and pin states (1 on, 0 off; 0 for an unknown conversation).
     */
    public void isSettingImMuteOrTop(String sessionId, IsMuteOrTopListener listener) {
        // A conversation with no local row is reported as 0 for both flags.
        ImConversationTable table = conversationDao().getConversionItemBySessionId(sessionId);
        if (listener != null) {
            listener.muteOrTopListener(table == null ? 0 : table.getIsMute(), table == null ? 0 : table.getIsTop());
        }
    }

    /**
     * Sets the mute state (1 mute, 0 not) on the server, then locally; the listener gets the state
     * the conversation has afterwards.
     */
    public void conversationSettingImMute(final String sessionId, final int isMute, final SettingImMuteListener listener) {
        final ImConversationTable table = conversationDao().getConversionItemBySessionId(sessionId);
        // old is what the listener gets if the server call fails or the local update does not
        // change exactly one row.
        final int old = table == null ? 0 : table.getIsMute();
        // Sends the current pin flag unchanged, so the server changes only mute; with no local
        // row, pin is sent as 0.
        updateSetting(sessionId, isMute, table == null ? 0 : table.getIsTop(), new ImRequestCallback<ImBaseResultModel>() {
            @Override
            public void onCallBack(ImBaseResultModel result) {
                int state = old;
                // With no local row, server success alone is enough. Otherwise the DAO must report
                // one changed row. Example: row exists, isMute 1 requested, server succeeds,
                // update returns 1, so the listener gets 1; if the update returns 0, it gets old.
                if (result.getCode() == ImGhomeIMClient.SUCCESS_CODE && (table == null || conversationDao().upDateContentisMute(sessionId, isMute) == 1)) {
                    state = isMute;
                }
                if (listener != null) {
                    listener.settingImMuteListener(state);
                }
            }
        });
    }

    /**
     * Sets the pin state (1 pinned, 0 not) on the server, then locally; the listener gets the state
     * the conversation has afterwards.
     */
    public void conversationSettingTop(final String sessionId, final int isTop, final SettingTopListener listener) {
        final ImConversationTable table = conversationDao().getConversionItemBySessionId(sessionId);
        // Mirror of the mute path: mute is sent unchanged and only the pin flag moves.
        final int old = table == null ? 0 : table.getIsTop();
        updateSetting(sessionId, table == null ? 0 : table.getIsMute(), isTop, new ImRequestCallback<ImBaseResultModel>() {
            @Override
            public void onCallBack(ImBaseResultModel result) {
                int state = old;
                // Same rule as mute: server success, plus exactly one changed row when the row
                // exists.
                if (result.getCode() == ImGhomeIMClient.SUCCESS_CODE && (table == null || conversationDao().upDateContentTop(sessionId, isTop) == 1)) {
                    state = isTop;
                }
                if (listener != null) {
                    listener.settingTopListener(state);
                }
            }
        });
    }

    private void updateSetting(String sessionId, int isMute, int isTop, ImRequestCallback<ImBaseResultModel> callback) {
        ImSessionSettingInfo info = new ImSessionSettingInfo();
        info.setSessionId(sessionId);
        // Flags go to the server as decimal strings, for example 1 becomes "1"; extra is always
        // sent empty.
        info.setNoticeStatus(String.valueOf(isMute));
        info.setTopStatus(String.valueOf(isTop));
        info.setExtra("");
        // Parameter and callback must be set before setUpDate sends the request.
        ImGhomeIMClient.Instant().getService(ImSessionSettingRequest.class).setParmeter(info).setCallback(callback).setUpDate();
    }

    /**
     * Removes the conversation from the list; its messages stay.
     */
    public void removeConversation(String sessionId) {
        try {
            // A SQLException is printed and swallowed, so the caller gets no sign of failure.
            conversationDao().delete(sessionId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the conversation's messages and empties its preview; the listener gets 1 on
     * success, -1 otherwise.
     */
    public void clearConversationLocalChatHistory(String sessionId, int conversationType, ClearConversationListener listener) {
        // Any count of 0 or more counts as success, including a conversation that had no messages;
        // a negative count is a failure.
        int count = messageDao().clearSessionChatList(sessionId, conversationType);
        if (count >= 0) {
            // Runs only after a successful delete, so a failed clear leaves the conversation's
            // preview as it was.
            conversationDao().upDateContentMessageContentBySessId(sessionId, "", "", -1, null);
        }
        if (listener != null) {
            listener.clearConversationListener(count >= 0 ? 1 : -1);
        }
    }

    /**
     * Field-for-field copy; a column added to the table reaches callers only if it is copied here.
     */
    private ImConversationinfoModel makeModel(ImConversationTable table) {
        ImConversationinfoModel model = new ImConversationinfoModel();
        model.setConversationType(table.getConversationType());
        model.setExtra(table.getExtra());
        model.setIsMute(table.getIsMute());
        model.setIsTop(table.getIsTop());
        model.setMsgType(table.getMsgType());
        model.setMsgId(table.getMsgId());
        model.setMsg(table.getMsg());
        model.setSessionId(table.getSessionId());
        model.setUpdateTime(table.getUpdateTime());
        model.setHeadImg(table.getHeadImg());
        model.setConversationName(table.getConversationName());
        return model;
    }

    /**
     * A null list from the DAO becomes an empty list, so callers never get null.
     */
    private List<ImMessageInfoModel> makeMessageModels(List<ImMessageTable> tables) {
        List<ImMessageInfoModel> list = new ArrayList<>();
        if (tables == null) {
            return list;
        }
        for (ImMessageTable table : tables) {
            ImMessageInfoModel model = new ImMessageInfoModel();
            model.setMessageType(table.getMessageType());
            model.setMessageContent(table.getMessageContent());
            model.setExtra(table.getExtra());
            model.setFromUserId(table.getFromUserId());
            model.setMessageId(table.getMessageId());
            model.setReadStatus(table.getReadStatus());
            model.setUpdateTime(table.getUpdateTime());
            model.setStatus(table.getStatus());
            model.setSessionId(table.getSessionId());
            model.setChatType(table.getChatType());
            list.add(model);
        }
        return list;
    }

    /**
     * Both values use 1 for on and 0 for off.
     */
    public interface IsMuteOrTopListener {
        void muteOrTopListener(int isMute, int isTop);
    }

    public interface SettingImMuteListener {
        void settingImMuteListener(int isMute);
    }

    public interface SettingTopListener {
        void settingTopListener(int isTop);
    }

    /**
     * Gets 1 after a successful clear and -1 after a failed one.
     */
    public interface ClearConversationListener {
        void clearConversationListener(int clearState);
    }

    public interface GetAllUnReadCallBack {
        void callBack(int number);
    }
}
