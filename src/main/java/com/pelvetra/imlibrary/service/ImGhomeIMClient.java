/*
 * Runs an instant-messaging client over a socket connection, held as a process-wide singleton
 * reached through Instant(). init stores the context and app key and makes sure a device id exists
 * in shared preferences. connect records the user id and token, registers a status listener,
 * builds the ImMsgIMLister and starts a login request. Incoming frames reach that lister's
 * messageReceiver, which routes them by prefix: "11_" frames update stored message status, "pp_"
 * frames are queued batches, "99_" frames are ignored and anything else is one message. Accepted
 * messages are written to conversation and message tables through DAOs from ImDbRequest and
 * acknowledged back over the socket. exit nulls the singleton, so the next Instant() starts with
 * empty listener collections and an empty rongId, while static fields such as context and
 * CalibrationTime keep their values.
 */
package com.pelvetra.imlibrary.service;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetra.imlibrary.ImInterface.ConnectStatusListener;
import com.pelvetra.imlibrary.ImInterface.ConversationChangeListener;
import com.pelvetra.imlibrary.ImInterface.ImMsgIMLister;
import com.pelvetra.imlibrary.ImInterface.ReCallMessageListener;
import com.pelvetra.imlibrary.ImInterface.ReceiverImMessageListener;
import com.pelvetra.imlibrary.ImInterface.ReceiverShowMessageListener;
import com.pelvetra.imlibrary.ImInterface.SendMessageListener;
import com.pelvetra.imlibrary.ImInterface.UnReadNumberChangeListener;
import com.pelvetra.imlibrary.db.ImConversationTable;
import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.dao.ImConversationDao;
import com.pelvetra.imlibrary.db.dao.ImMessageDao;
import com.pelvetra.imlibrary.model.ImGhomeLoginInfo;
import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.model.ImSysContentModel;
import com.pelvetra.imlibrary.model.ImSystemMessageInfo;
import com.pelvetra.imlibrary.model.ListenerType;
import com.pelvetra.imlibrary.request.ImAuthRequest;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.util.ImMyQueue;
import com.pelvetra.imlibrary.util.ListtenerCallBack;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelreren.im.model.SessionTypeEnum;
import com.pelreren.im.model.SystemMessageActionEnum;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.rsa.ImHttpUtil;
import com.httplibrary.unit.GsonUtil;
import com.httplibrary.unit.ImCommonLibConfig;
import com.httplibrary.unit.ImLogUtil;
import com.httplibrary.unit.ImSPUtil;
import com.renmerix.ImSocketUtil;
import com.renmerix.modle.ImMessageCallBackModel;
import com.renmerix.modle.ImMessageModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.reflect.TypeToken;

/**
 * des: socket长连接
 */
public class ImGhomeIMClient {

    //成功返回码
    public static final int SUCCESS_CODE = 1;

    /**
     * The current user's id. It is compared with sender and session ids to decide which messages
     * get conversation rows, and it is sent as fromUserId in receipts. connect sets it on the
     * singleton.
     */
    public String rongId = "";
    public static String WS;
    public static Context context;
    /**
     * connect returns early, reporting status 0, while this is true; exit resets it to false.
     */
    public static boolean isConnect = false;
    /**
     * Shared-preference key under which init stores a random UUID the first time it finds no
     * value.
     */
    public static final String IM_DEVICEID = "ghome_im_deviceId";

    public static String AppKey = "";
    public static String DEVICE_INFO = "";
    /**
     * Server clock minus local clock in milliseconds, kept by CalibrationTime(Date). Zero doubles
     * as "not yet measured".
     */
    public static long CalibrationTime = 0;

    public static int maxTextLength = 2048;

    /**
     * Replaced on every initLister call; its messageReceiver is the entry point for all socket
     * frames handled here.
     */
    public ImMsgIMLister imMsgIMLister;

    /**
     * When its messageReceiver returns true for a message, that message is not stored locally,
     * though it is still acknowledged.
     */
    public ReceiverImMessageListener receiverImMessageListener;

    private static ImGhomeIMClientIOptions myOptions;

    private static ImGhomeIMClient client;

    /**
     * context and AppKey are static, so they outlive exit. A device id is only generated while the
     * stored value is empty, so repeated init calls keep the first id.
     */
    public void init(Context c, String k, ImGhomeIMClientIOptions options) {
        context = c;
        AppKey = k;
        myOptions = options;
        ImHttpClient.init(context);
        String deviceId = ImSPUtil.getString(context, IM_DEVICEID, "");
        if (TextUtils.isEmpty(deviceId)) {
            ImSPUtil.putString(context, IM_DEVICEID, UUID.randomUUID().toString());
        }
    }

    /**
     * Lazy creation with no synchronization. After exit has cleared client, the next call builds a
     * fresh instance whose listener collections are empty and whose rongId is "".
     */
    public static ImGhomeIMClient Instant() {
        if (client == null) {
            client = new ImGhomeIMClient();
        }
        return client;
    }

    private Class T = null;

    /**
     * Holds pending batch JSON strings across dealMroeMessage calls, so entries left by an earlier
     * call are drained by the next one.
     */
    private ImMyQueue imMyQueue = new ImMyQueue();

    private void dealMroeMessage(String json) {
        try {
            imMyQueue.enQueue(json);
            // Drains the shared queue until it yields an empty string or becomes empty. Each
            // dequeued entry is a JSON array of messages saved as one batch, and a parse or
            // storage exception is logged for that batch while the drain goes on.
            while (true) {
                String msg = (String) imMyQueue.deQueue();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                try {
                    List<ImMessageModel> messageInfoModel =
                            GsonUtil.jsonToList(msg, new TypeToken<List<ImMessageModel>>() {
                            }.getType());
                    saveMessage(messageInfoModel);
                } catch (Exception e) {
                    ImLogUtil.e(e + "");
                }

                // Ends the drain once nothing is left, without making a further deQueue call.
                if (imMyQueue.QueueLength() <= 0) {
                    return;
                }
            }

        } catch (Exception e) {
            ImLogUtil.e(e + "");
        }

    }


    /**
     * Messages whose type is not accepted are dropped first, and an empty result stores nothing
     * and sends no receipt. With a receiver listener set, messages it claims by returning true are
     * left out of storage. Receipts cover the whole original batch, including filtered and claimed
     * messages, but are sent only when addMessageToBase returns 1. Example: three messages, one of
     * an unaccepted type and one claimed, gives one stored message and, if that save returns 1, a
     * receipt listing all three ids. If the listener claims every message, the list passed on is
     * empty, addMessageToBase returns -1 and no receipt is sent.
     */
    private void saveMessage(List<ImMessageModel> model) {

        List<ImMessageModel> filtrateModel = filtratePMessage(model);
        if (filtrateModel == null || filtrateModel.size() < 1) {
            return;
        }

        if (receiverImMessageListener != null) {
            List<ImMessageModel> receiverShowMessageModel = new ArrayList<>();

            for (ImMessageModel message : filtrateModel) {
                // The empty true-branch means the listener consumed the message, so it is not
                // collected for storage.
                if (receiverImMessageListener != null
                        && receiverImMessageListener.messageReceiver(makeMessageModel(message))) {
                } else {
                    receiverShowMessageModel.add(message);
                }
            }
            if (addMessageToBase(receiverShowMessageModel) == 1) {
                messageCallBacks(model);
            }
        } else {
            if (addMessageToBase(filtrateModel) == 1) {
                messageCallBacks(model);
            }
        }
    }

    /**
     * Returns -1 for a null or empty list, or when no message qualifies for a conversation row.
     * Otherwise it returns the message DAO's result, but only after the conversation DAO's add
     * returned 1. A message qualifies when its chat type equals the Group value, or when rongId is
     * its sender or its session id. Message rows are built for every entry in the list, including
     * entries that produced no conversation row. Example: two one-to-one messages between two
     * other users give no conversation rows, so the result is -1 and nothing is saved.
     */
    private int addMessageToBase(final List<ImMessageModel> model) {
        List<ImConversationTable> conversationTables = new ArrayList<>();
        //会话
        if (model != null && model.size() >= 1) {
            for (int i = 0; i < model.size(); i++) {
                boolean isReceid = false;
                if (model.get(i).getChatType() == SessionTypeEnum.Group.getValue()
                        || TextUtils.equals(model.get(i).getFromUserId(), Instant().rongId)//发送行为处理
                        || TextUtils.equals
                        (model.get(i).getSessionId(), Instant().rongId)
                        //接收消息行为处理
                        ) {
                    isReceid = true;
                }
                if (isReceid) {
                    ImConversationTable conversationTable = new ImConversationTable();
                    conversationTable.setMsg(model.get(i).getContent());
                    conversationTable.setMsgId(model.get(i).getMsgId());
                    // For chat type 2, or a message the current user sent, the conversation is
                    // keyed by the session id, otherwise by the sender id.
                    if (model.get(i).getChatType() == 2) {
                        conversationTable.setSessionId(model.get(i).getSessionId());
                    } else if (TextUtils.equals(model.get(i).getFromUserId(), Instant().rongId)) {
                        conversationTable.setSessionId(model.get(i).getSessionId());
                    } else {
                        conversationTable.setSessionId(model.get(i).getFromUserId());
                    }
                    conversationTable.setConversationType(model.get(i).getChatType());
                    conversationTable.setMsgType(model.get(i).getMsgType());
                    conversationTable.setUpdateTime(model.get(i).getCreateDate());
                    conversationTable.setConversationType(model.get(i).getChatType());
                    conversationTable.setExtra(model.get(i).getExtra());
                    conversationTable.setIsMute(0);
                    conversationTable.setIsTop(0);
                    conversationTables.add(conversationTable);
                }
            }
            if (conversationTables.size() < 1) {
                return -1;
            }
            // Message rows are written only when the conversation write returned 1, so a failed
            // conversation write leaves both tables without this batch's messages.
            if (Instant().getService(ImDbRequest.class).getDao(ImConversationDao.class).add
                    (conversationTables)
                    == 1) {
                List<ImMessageTable> imMessageTables = new ArrayList<>();
                for (int i = 0; i < model.size(); i++) {
                    ImMessageTable messageTable = new ImMessageTable();
                    messageTable.setMessageContent(model.get(i).getContent());
                    messageTable.setMessageId(model.get(i).getMsgId());
                    messageTable.setSessionId(model.get(i).getSessionId());
                    messageTable.setFromUserId(model.get(i).getFromUserId());
                    messageTable.setMessageType(model.get(i).getMsgType());
                    messageTable.setChatType(model.get(i).getChatType());
                    messageTable.setExtra(model.get(i).getExtra());
                    // Stored messages get status 1. Message type 0 is stored as read (1) and every
                    // other type as unread (0).
                    messageTable.setStatus(1);
                    if (model.get(i).getMsgType() == 0) {
                        messageTable.setReadStatus(1);
                    } else {
                        messageTable.setReadStatus(0);
                    }
                    messageTable.setUpdateTime(model.get(i).getCreateDate());
                    imMessageTables.add(messageTable);
                }
                return Instant().getService(ImDbRequest.class).getDao
                        (ImMessageDao.class).addMessageToBaseData(imMessageTables);
            }
        }
        return -1;
    }

    /**
     * Applies the same status and read-status rule as addMessageToBase, so a receiver listener
     * sees the values that would be stored.
     */
    private ImMessageInfoModel makeMessageModel(ImMessageModel messageModel) {
        ImMessageInfoModel infoModel = new ImMessageInfoModel();
        infoModel.setMessageType(messageModel.getMsgType());
        infoModel.setMessageContent(messageModel.getContent());
        infoModel.setExtra(messageModel.getExtra());
        infoModel.setFromUserId(messageModel.getFromUserId());
        infoModel.setMessageId(messageModel.getMsgId());
        infoModel.setUpdateTime(messageModel.getCreateDate());
        infoModel.setSessionId(messageModel.getSessionId());
        infoModel.setChatType(messageModel.getChatType());
        infoModel.setStatus(1);
        if (messageModel.getMsgType() == 0) {
            infoModel.setReadStatus(1);
        } else {
            infoModel.setReadStatus(0);
        }
        return infoModel;
    }


    /**
     * 此方法请在子线程运行
     *
     * @param msgjson
     */
    private void upDateSystemMessageStatus(String msgjson) {

        // The frame keeps its three-character "11_" prefix, so substring(3) strips it before
        // parsing. Any exception, including a null model or a null createDate, is logged and stops
        // the handling of that frame. ServerReceive is handled first and returns early. The other
        // actions are checked in sequence, and doSendMessageFail runs last for each action that
        // does not return early.
        try {
            // 消息状态处理
            ImSystemMessageInfo model = GsonUtil.jsonToObj(msgjson
                    .substring(3, msgjson.length()), ImSystemMessageInfo.class);
            // Every system frame refreshes the clock offset. A missing createDate throws here,
            // before any action is handled.
            CalibrationTime(model.getCreateDate());
            // 服务器收到信息
            if (model.getAction() == SystemMessageActionEnum.ServerReceive.getValue()) {
                ImMessageTable message = new ImMessageTable();
                message.setMessageId(model.getMsgIds());
                message.setStatus(1);
                message.setUpdateTime(model.getCreateDate());
                int undate = Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                        .undate(message);
                // Only when exactly one row was updated is the stored row reloaded and used to
                // rewrite its conversation. Its session id is taken from the row as is, unlike in
                // addMessageToBase, which can key a conversation by the sender.
                if (undate == 1) {
                    ImMessageTable imMessageTable = Instant().getService
                            (ImDbRequest
                                    .class)
                            .getDao(ImMessageDao.class).getItemByMessageId(model.getMsgIds());
                    List<ImConversationTable> conversationTables = new ArrayList<>();
                    ImConversationTable conversationTable = new ImConversationTable();
                    conversationTable.setMsg(imMessageTable.getMessageContent());
                    conversationTable.setMsgId(imMessageTable.getMessageId());
                    conversationTable.setSessionId(imMessageTable.getSessionId());
                    conversationTable.setConversationType(
                            imMessageTable.getChatType());
                    conversationTable.setMsgType(imMessageTable.getMessageType());
                    conversationTable.setUpdateTime(imMessageTable.getUpdateTime());
                    conversationTable.setExtra(imMessageTable.getExtra());
                    conversationTables.add(conversationTable);
                    Instant().getService(ImDbRequest.class).getDao(ImConversationDao.class).add
                            (conversationTables);
                    if (sendMessageListeners != null) {
                        // Reports status 1 for a message that was earlier reported as status 0 by
                        // senMessage.
                        ListtenerCallBack.sendMessageCallBack(sendMessageListeners,
                                1, model.getMsgIds(), "发送到服务端成功");
                    }
                }

                return;

            } else if (model.getAction() == SystemMessageActionEnum.RevokeFaild.getValue()) {
                // A failed recall is reported with status 0 and does not return, so the later
                // checks and doSendMessageFail still see this model.
                ListtenerCallBack.reCallMessageCallBack(reCallMessageListeners, 0,
                        model.getMsgIds(), "撤回失败");
            }
            if (model.getAction() == SystemMessageActionEnum.RevokeSuccess.getValue()) {
                //撤回成功
                ImMessageTable messageInfoModel = new ImMessageTable();
                messageInfoModel.setMessageId(model.getMsgIds());
                messageInfoModel.setUpdateTime(null);
                messageInfoModel.setFromUserId(model.getFromUserId());
                // A successful recall turns the stored message into a system-type message carrying
                // the server's content, and marks it read.
                messageInfoModel.setMessageType(MsgTypeEnum.system.getValue());
                messageInfoModel.setMessageContent(model.getContent());
                messageInfoModel.setReadStatus(1);
                int undate = Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                        .undateRecall(messageInfoModel);
                if (undate == 1) {

                    int data = Instant().getService(ImDbRequest.class).getDao(ImConversationDao
                            .class).upDateContentMessageContentByMsgId(model.getMsgIds(),
                            MsgTypeEnum.system.getValue(),
                            model.getContent(), null);
                    // Recall listeners get status 1 whether or not the conversation update
                    // returned 1. Both require undateRecall to have returned 1.
                    if (data == 1) {
                        ListtenerCallBack.reCallMessageCallBack(reCallMessageListeners,
                                1,
                                model.getMsgIds(), "撤回成功");
                    } else {
                        ListtenerCallBack.reCallMessageCallBack(reCallMessageListeners,
                                1,
                                model.getMsgIds(), "撤回成功");
                    }
                }


            }
            // 账号被踢出
            if (model.getAction() == SystemMessageActionEnum.TickOut.getValue()) {
                // Listeners get -1 before exit runs. exit clears the singleton, so the Instant()
                // calls in doSendMessageFail below act on a newly created client.
                ListtenerCallBack.connectStatusCallBack(connectStatusListeners, -1, "账号被踢出");
                exit();
            }
            //处理消息发送失败
            doSendMessageFail(model);
        } catch (Exception e) {
            ImLogUtil.e(e + "");
        }

    }

    /**
     * 获取服务器和本地时间差
     *
     * @param date
     */
    private void CalibrationTime(Date date) {
        // The first sample sets the offset; later samples replace it only when smaller. Example: a
        // server time 5000 ms ahead gives 5000, a next sample of 3000 replaces it, and a later
        // 4000 leaves 3000. A measured offset of exactly 0 reads as unset, so the next sample
        // overwrites it.
        if (CalibrationTime == 0) {
            CalibrationTime = date.getTime() - new Date().getTime();
        } else {
            long curre = date.getTime() - new Date().getTime();
            if (curre < CalibrationTime) {
                CalibrationTime = curre;
            }
        }


    }


    //消息观察者

    private List<ConnectStatusListener> connectStatusListeners = new ArrayList<>();

    /**
     * Keyed by a caller-chosen string, so registering again under the same key replaces the
     * earlier listener.
     */
    private Map<String, ReCallMessageListener> reCallMessageListeners = new HashMap<>();

    //消息发送监听
    private SendMessageListener sendMessageListeners = null;
    /**
     * Keyed registrations; a put with an existing key replaces the previous listener.
     */
    public Map<String, ReceiverShowMessageListener> receiverShowMessageListeners = new HashMap<>();

    public List<ConversationChangeListener> conversationChangeListeners = new ArrayList<>();

    public List<UnReadNumberChangeListener> unReadNumberChangeListeners = new ArrayList<>();

    /**
     * Only the four types tested here are handled; keyed types passed to this overload are
     * ignored. The lists accept duplicates, so adding the same listener twice makes it get each
     * callback twice. The send listener occupies a single slot, and a new one replaces the old.
     */
    protected void addListener(Object obj, ListenerType imListenerType) {
        if (obj == null) {
            return;
        }
        if (imListenerType.getValue() == ListenerType.ConnectStatusListener.getValue()) {
            connectStatusListeners.add((ConnectStatusListener) obj);

        } else if (imListenerType
                .getValue() == ListenerType.ConversationChangeListener.getValue()) {
            conversationChangeListeners.add((ConversationChangeListener) obj);

        } else if (imListenerType
                .getValue() == ListenerType.UnReadNumberChangeListener.getValue()) {
            unReadNumberChangeListeners.add((UnReadNumberChangeListener) obj);

        } else if (imListenerType.getValue() == ListenerType.SendMessageListener.getValue()) {
            this.sendMessageListeners = (SendMessageListener) obj;
        }
    }


    /**
     * Recreates either map if it has been nulled, then stores the listener under key, replacing
     * any listener already there.
     */
    protected void addListener(Object obj, ListenerType imListenerType, String key) {
        if (obj == null) {
            return;
        }
        if (imListenerType.getValue() == ListenerType.ReceiverShowMessageListener.getValue()) {
            if (receiverShowMessageListeners == null) {
                receiverShowMessageListeners = new HashMap<>();
            }
            receiverShowMessageListeners.put(key, (ReceiverShowMessageListener) obj);
        } else if (imListenerType.getValue() == ListenerType.ReCallMessageListener.getValue()) {
            if (reCallMessageListeners == null) {
                reCallMessageListeners = new HashMap<>();
            }
            reCallMessageListeners.put(key, (ReCallMessageListener) obj);
        }
    }

    public void setReceiverImMessageListener(ReceiverImMessageListener obj) {
        this.receiverImMessageListener = obj;
    }


    /**
     * A list removal drops one occurrence of the listener. For the keyed types, every entry
     * holding this listener is removed, whatever its key. The send listener slot is not cleared
     * here.
     */
    protected void removeListener(Object obj, ListenerType imListenerType) {
        if (obj == null) {
            return;
        }
        if (imListenerType.getValue() == ListenerType.ConnectStatusListener.getValue()) {
            connectStatusListeners.remove((ConnectStatusListener) obj);
        } else if (imListenerType.getValue() == ListenerType.ReCallMessageListener.getValue()) {
            reCallMessageListeners.values().removeAll(Collections.singleton(obj));
        } else if (imListenerType
                .getValue() == ListenerType.ReceiverShowMessageListener.getValue()) {
            receiverShowMessageListeners.values().removeAll(Collections.singleton(obj));
        } else if (imListenerType
                .getValue() == ListenerType.ConversationChangeListener.getValue()) {
            conversationChangeListeners.remove((ConversationChangeListener) obj);
        } else if (imListenerType
                .getValue() == ListenerType.UnReadNumberChangeListener.getValue()) {
            unReadNumberChangeListeners.remove((UnReadNumberChangeListener) obj);
        }

    }


    /**
     * Removes by key alone. obj is only checked for null and is never compared with the stored
     * listener.
     */
    protected void removeListener(Object obj, ListenerType imListenerType, String key) {
        if (obj == null) {
            return;
        }
        if (imListenerType.getValue() == ListenerType.ReCallMessageListener.getValue()) {
            reCallMessageListeners.remove(key);
        } else if (imListenerType
                .getValue() == ListenerType.ReceiverShowMessageListener.getValue()) {
            receiverShowMessageListeners.remove(key);
        }

    }


    /**
     * Sends a single-message receipt on the socket as "11_" followed by JSON, with action 2 and
     * rongId as the sender.
     */
    private void messageCallBack(ImMessageModel msgId) {
        ImMessageCallBackModel model = new ImMessageCallBackModel();
        model.setAction(2);
        model.setFromUserId(Instant().rongId);
        model.setMsgIds(msgId.getMsgId());
        String json = GsonUtil.objToString(model);
        ImSocketUtil.newInstance().setMessage("11_" + json);
    }

    /**
     * Each id is prefixed with a comma, and substring(1) drops the leading one. Example: ids a and
     * b build ",a,b" and send "a,b". The empty-list return comes before substring, so an empty
     * string is never cut.
     */
    private void messageCallBacks(List<ImMessageModel> messageModels) {
        String msgIds = "";
        if (messageModels == null || messageModels.size() < 1) {
            return;
        }
        for (int i = 0; i < messageModels.size(); i++) {
            msgIds += "," + messageModels.get(i).getMsgId();
        }

        ImMessageCallBackModel model = new ImMessageCallBackModel();
        model.setAction(2);
        model.setFromUserId(Instant().rongId);
        model.setMsgIds(msgIds.substring(1));
        String json = GsonUtil.objToString(model);
        ImSocketUtil.newInstance().setMessage("11_" + json);
    }

    /**
     * Builds a new instance on every call through the no-argument constructor. An inaccessible
     * class or one that cannot be instantiated yields null, and a caller chaining getDao on that
     * null gets a NullPointerException.
     */
    public <T> T getService(Class<T> tClass) {

        try {
            return tClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * im连接方法
     *
     * @param token
     */
    public void connect(String rongId, String token, ConnectStatusListener connectStatusListener) {
        //缓存可用token，
        ImHttpUtil.TOKEN = token;
        // The token and user id are stored before the empty-token check, so a call with an empty
        // token still overwrites both.
        Instant().rongId = rongId;

        if (TextUtils.isEmpty(token)) {
            ImLogUtil.e("im连接失败，token为空");
            return;
        }
        // When already connected, the given listener is told status 0 directly and is not
        // registered.
        if (isConnect) {
            connectStatusListener.connecStatus(0, "已连接");
            return;
        }
        // The listener is registered and the frame handler built before Login starts, so status
        // callbacks raised during login reach it.
        addListener(connectStatusListener, ListenerType.ConnectStatusListener);
        initLister();
        Login(rongId);
    }


    /**
     * 初始化消息接收监听
     */
    private void initLister() {
        imMsgIMLister = null;
        imMsgIMLister = new ImMsgIMLister() {
            @Override
            public void connectStatus(int status) {
                // Socket status 0 and 1 pass through unchanged, status 3 is reported as 2, and any
                // other status is not forwarded.
                if (status == 0) {
                    ListtenerCallBack.connectStatusCallBack(connectStatusListeners,
                            0, "已连接");
                } else if (status == 1) {
                    ListtenerCallBack.connectStatusCallBack(connectStatusListeners, 1, "断开连接");
                } else if (status == 3) {
                    ListtenerCallBack.connectStatusCallBack(connectStatusListeners, 2, "token失效");
                }
            }

            /**
             * @param msg 消息内容
             *            99：连接状态
             *            11：系统消息状态
             *            pp：批量消息推送
             */
            @Override
            public void messageReceiver(String msg) {
                // Prefixes are tested in order, and a frame matching none of them is parsed as one
                // message's JSON.
                if (msg.startsWith("99_")) {
                    //连接状态，不做处理
                    return;
                }
                if (msg.startsWith("11_")) {
                    //系统消息状态处理
                    upDateSystemMessageStatus(msg);
                    return;
                }
                // substring(3) removes "pp_", leaving a JSON array of messages.
                if (msg.startsWith("pp_")) {
                    //批量消息处理
                    String json = msg.substring(3);
                    dealMroeMessage(json);
                    return;
                }
                receiverShowMessage(msg);

            }
        };
    }

    /**
     * 处理单条实时消息
     */


    private void receiverShowMessage(String msg) {
        // A receipt is sent when the message's type is filtered out, when a receiver listener
        // claims it, or when storage returns 1. Storage returning -1, or any exception, sends
        // none. Example: a message of an unaccepted type is acknowledged but never stored.
        try {
            ImMessageModel model = GsonUtil.jsonToObj(msg, ImMessageModel.class);
            List<ImMessageModel> messages = new ArrayList<>();
            messages.add(model);
            List<ImMessageModel> filtrateModel = filtratePMessage(messages);
            if (filtrateModel == null || filtrateModel.isEmpty()) {
                //回执服务器已收到消息
                messageCallBack(model);
                return;

            }
            if (receiverImMessageListener != null && receiverImMessageListener
                    .messageReceiver(makeMessageModel(model))) {
                messageCallBack(model);
                return;
            }
            if (addMessageToBase(filtrateModel) == 1) {
                //回执服务器已收到消息
                messageCallBack(model);
            }
        } catch (Exception e) {
            ImLogUtil.e(e + "");
        }

    }

    /**
     * 消息可接收类型过滤
     *
     * @param list
     * @return
     */
    private List<ImMessageModel> filtratePMessage(List<ImMessageModel> list) {
        // Keeps only messages whose msgType is a key of RECEIVE_TYPE, in their original order. The
        // result can be empty but is never null, and a null list throws.
        List<ImMessageModel> messageModels = new ArrayList<>();
        for (ImMessageModel imMessageModel : list) {
            if (ImCommonLibConfig.RECEIVE_TYPE.containsKey(imMessageModel.getMsgType())) {
                messageModels.add(imMessageModel);
            }
        }
        return messageModels;
    }


    /**
     * 组织系统消息
     *
     * @param model
     * @param type
     * @param content
     */
    private void makeSysMessage(ImSystemMessageInfo model, int type, String content) {
        // Does nothing unless system-type messages are accepted. The failed message's stored row
        // serves as a template: it gets a new UUID, a time 100 ms after the server's createDate,
        // and JSON content built from type and text. A missing message row or conversation throws
        // NullPointerException, which the catch in upDateSystemMessageStatus logs.
        if (!ImCommonLibConfig.RECEIVE_TYPE.containsKey(MsgTypeEnum.system.getValue())) {
            return;
        }
        ImMessageTable messageRow = Instant().getService(ImDbRequest.class)
                .getDao(ImMessageDao.class)
                .getItemByMessageId(model.getMsgIds());
        ImConversationTable imConversationTable = Instant().getService(ImDbRequest.class)
                .getDao
                        (ImConversationDao.class)
                .getConversionItemByMsgId(model
                        .getMsgIds());
        List<ImMessageTable> imMessageTables = new ArrayList<>();
        messageRow.setMessageId(UUID.randomUUID().toString());
        messageRow.setUpdateTime(new Date(model.getCreateDate().getTime() + 100));
        messageRow.setMessageType(MsgTypeEnum.system.getValue());
        messageRow.setMessageContent(makeSysContentModel(type, content));
        messageRow.setReadStatus(1);
        imMessageTables.add(messageRow);
        int saved = Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                .addMessageToBaseData(imMessageTables);
        // The conversation is pointed at the new system message only when that message was saved,
        // with a result of 1.
        if (saved == 1) {
            imConversationTable.setMsgId(messageRow.getMessageId());
            imConversationTable.setMsgType(MsgTypeEnum.system.getValue());
            imConversationTable.setMsg(messageRow.getMessageContent());
            imConversationTable.setUpdateTime(messageRow.getUpdateTime());
            List<ImConversationTable> data = new ArrayList<>();
            data.add(imConversationTable);
            Instant().getService(ImDbRequest.class).getDao(ImConversationDao.class).add(data);
        }
    }


    /**
     * Serializes the type and text into the JSON string stored as a system message's content.
     */
    private String makeSysContentModel(int type, String content) {
        ImSysContentModel imSysContentModel = new ImSysContentModel();
        imSysContentModel.setType(type);
        imSysContentModel.setContent(content);
        return GsonUtil.objToString(imSysContentModel);
    }

    /**
     * 发送消息
     *
     * @param json
     * @param msgId
     */
    public void senMessage(String json, String msgId) {
        // Writes the caller's JSON to the socket unchanged and reports status 0 under msgId.
        // Status 1 follows when a ServerReceive frame arrives. An exception is logged and no
        // callback is made.
        try {
            ImSocketUtil.newInstance().setMessage(json);
            ListtenerCallBack.sendMessageCallBack(sendMessageListeners,
                    0,
                    msgId, "发送中");
        } catch (Exception e) {
            ImLogUtil.e(e + "");
        }
    }

    /**
     * 退出方法
     */
    public void exit() {
        // The socket service is only stopped when init has set a context. Nulling client discards
        // this instance's listeners and rongId for later Instant() calls.
        if (context != null) {
            ImSocketUtil.newInstance().stopWebClientService(context);
        }
        client = null;
        isConnect = false;
        ImHttpUtil.TOKEN = "";
    }

    /**
     * 登录
     *
     * @param rongId
     */
    private void Login(String rongId) {
        // The request result is only logged. Connection state reaches listeners through the
        // ImMsgIMLister callbacks built in initLister.
        ImGhomeLoginInfo model = new ImGhomeLoginInfo();
        model.setRongId(rongId);

        Instant().getService(ImAuthRequest.class)
                .setLogin(model)
                .setCallback(new ImRequestCallback<String>() {
                    @Override
                    public void onCallBack(String data) {
                        ImLogUtil.e("连接情况：" + data);
                    }
                }).start();

    }


    /**
     * Each failure action marks the message with status -1 and reports -1 to the send listener
     * when exactly one row was updated. The first three actions also append a system message with
     * types 52, 53 and 54, whether or not that update succeeded. The group-removal branch adds no
     * system message.
     */
    private void doSendMessageFail(ImSystemMessageInfo model) throws SQLException {
        //被对方加入黑名单
        if (model.getAction() == SystemMessageActionEnum.ErrorByBlack.getValue()) {
            //消息发送失败
            ImMessageTable message = new ImMessageTable();
            message.setMessageId(model.getMsgIds());
            message.setStatus(-1);
            message.setUpdateTime(model.getCreateDate());
            int undate = Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                    .undate(message);
            if (undate == 1) {
                if (sendMessageListeners != null) {
                    ImLogUtil.e("发送失败");
                    ListtenerCallBack.sendMessageCallBack(sendMessageListeners, -1,
                            model.getMsgIds(), "消息发送失败，对方已将你加入黑名单");
                }


            }
            makeSysMessage(model, 52,
                    "消息发送失败，对方已将你加入黑名单");
        }
        // 发送者不存在
        if (model.getAction() == SystemMessageActionEnum.ErrorByIllegalSenderId.getValue()) {
            //消息发送失败
            ImMessageTable message = new ImMessageTable();
            message.setMessageId(model.getMsgIds());
            message.setStatus(-1);
            message.setUpdateTime(model.getCreateDate());
            int undate = Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                    .undate(message);
            if (undate == 1) {
                if (sendMessageListeners != null) {
                    ImLogUtil.e("发送失败");
                    ListtenerCallBack.sendMessageCallBack(sendMessageListeners, -1,
                            model
                                    .getMsgIds(), " 发送者不存在");
                }
            }
            makeSysMessage(model, 53, "发送者不存在");


        }
        // 接收者不存在
        if (model.getAction() == SystemMessageActionEnum.ErrorByIllegalSessionId.getValue()) {
            //消息发送失败
            ImMessageTable message = new ImMessageTable();
            message.setMessageId(model.getMsgIds());
            message.setStatus(-1);
            message.setUpdateTime(model.getCreateDate());
            int undate = Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                    .undate(message);
            if (undate == 1) {
                if (sendMessageListeners != null) {
                    ImLogUtil.e("发送失败");
                    ListtenerCallBack.sendMessageCallBack(sendMessageListeners, -1,
                            model
                                    .getMsgIds(), " 接收者不存在");
                }
            }
            makeSysMessage(model, 54, "接收者不存在");


        }
        // 已被移除群聊
        if (model.getAction() == SystemMessageActionEnum.ErrorByGroupSendMessage.getValue()) {
            //消息发送失败
            ImMessageTable message = new ImMessageTable();
            message.setMessageId(model.getMsgIds());
            message.setStatus(-1);
            message.setUpdateTime(model.getCreateDate());
            int undate = Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                    .undate(message);
            if (undate == 1) {
                if (sendMessageListeners != null) {
                    ImLogUtil.e("发送失败");
                    ListtenerCallBack.sendMessageCallBack(sendMessageListeners, -1,
                            model.getMsgIds(), "已被移除群聊");
                }
            }

        }
    }


}
