/*
 * Builds, stores and sends chat messages and registers message-related listeners with the shared
 * ImGhomeIMClient instance. A caller first hands a message to setMessage, which copies it into the
 * shared field, and then calls send. Text and other plain messages are written to the local
 * conversation and message tables and then sent over the client. Image, audio and video messages
 * are stored at once with a local-path placeholder, while an upload request runs; its callback
 * rewrites the stored rows with the uploaded file details and only then sends. Recall, delete,
 * read-status and listener methods act directly on the client, socket or DAOs without using the
 * shared message.
 */
package com.pelvetra.imlibrary.service;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvetra.imlibrary.ImInterface.ReCallMessageListener;
import com.pelvetra.imlibrary.ImInterface.ReceiverShowMessageListener;
import com.pelvetra.imlibrary.ImInterface.SendMessageListener;
import com.pelvetra.imlibrary.ImInterface.UnReadNumberChangeListener;
import com.pelvetra.imlibrary.db.ImConversationTable;
import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.dao.ImConversationDao;
import com.pelvetra.imlibrary.db.dao.ImMessageDao;
import com.pelvetra.imlibrary.message.GIMAudioMessage;
import com.pelvetra.imlibrary.message.GIMBaseMessageModel;
import com.pelvetra.imlibrary.message.GIMImageMessage;
import com.pelvetra.imlibrary.message.GIMTextMessage;
import com.pelvetra.imlibrary.message.GIMVedioMessage;
import com.pelvetra.imlibrary.messagecontent.AudionMessageContent;
import com.pelvetra.imlibrary.messagecontent.ImageMessageContent;
import com.pelvetra.imlibrary.messagecontent.VedioMessageContent;
import com.pelvetra.imlibrary.model.ImSystemMessageInfo;
import com.pelvetra.imlibrary.model.ListenerType;
import com.pelvetra.imlibrary.request.ImAudioUploadRequest;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.request.ImImageUploaderRequest;
import com.pelvetra.imlibrary.request.ImVedioUploadRequest;
import com.pelvetra.imlibrary.util.BitmapUtil;
import com.pelvetra.imlibrary.util.ImStringUtils;
import com.didiglobal.booster.instrument.ShadowToast;
import com.pelreren.im.model.MsgTypeEnum;
import com.pelreren.im.model.SystemMessageActionEnum;
import com.httplibrary.unit.GsonUtil;
import com.httplibrary.unit.ImLogUtil;
import com.httplibrary.unit.ImageUtil;
import com.renmerix.ImSocketUtil;
import com.renmerix.modle.ImMessageModel;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 操作消息的service
 */
public class GIMMessageService {
    /**
     * This is shared state. The upload callbacks use the message that was current when their
     * upload started, so calling setMessage again before they finish does not change what they
     * store and send.
     */
    private ImMessageModel message;


    /**
     * Every branch copies the same eight fields, so any non-null GIMBaseMessageModel subtype ends
     * up with the same result. A null argument matches no instanceof test, so the field is
     * replaced by a fresh ImMessageModel with none of these fields set rather than by null. A new
     * model is always built, so later changes to the caller's object are not seen here.
     */
    private <T extends GIMBaseMessageModel> void changeImMessage(T message) {
        ImMessageModel messageModel = new ImMessageModel();
        if (message instanceof GIMTextMessage) {
            messageModel.setContent(message.getContent());
            messageModel.setMsgId(message.getMsgId());
            messageModel.setFromUserId(message.getFromUserId());
            messageModel.setSessionId(message.getSessionId());
            messageModel.setCreateDate(message.getCreateDate());
            messageModel.setMsgType(message.getMsgType());
            messageModel.setExtra(message.getExtra());
            messageModel.setChatType(message.getChatType());

        } else if (message instanceof GIMImageMessage) {
            messageModel.setContent(message.getContent());
            messageModel.setMsgId(message.getMsgId());
            messageModel.setFromUserId(message.getFromUserId());
            messageModel.setSessionId(message.getSessionId());
            messageModel.setCreateDate(message.getCreateDate());
            messageModel.setMsgType(message.getMsgType());
            messageModel.setExtra(message.getExtra());
            messageModel.setChatType(message.getChatType());

        } else if (message instanceof GIMAudioMessage) {

            messageModel.setContent(message.getContent());
            messageModel.setMsgId(message.getMsgId());
            messageModel.setFromUserId(message.getFromUserId());
            messageModel.setSessionId(message.getSessionId());
            messageModel.setCreateDate(message.getCreateDate());
            messageModel.setMsgType(message.getMsgType());
            messageModel.setExtra(message.getExtra());
            messageModel.setChatType(message.getChatType());

        } else if (message instanceof GIMVedioMessage) {
            messageModel.setContent(message.getContent());
            messageModel.setMsgId(message.getMsgId());
            messageModel.setFromUserId(message.getFromUserId());
            messageModel.setSessionId(message.getSessionId());
            messageModel.setCreateDate(message.getCreateDate());
            messageModel.setMsgType(message.getMsgType());
            messageModel.setExtra(message.getExtra());
            messageModel.setChatType(message.getChatType());
        } else if (message instanceof GIMBaseMessageModel) {
            messageModel.setContent(message.getContent());
            messageModel.setMsgId(message.getMsgId());
            messageModel.setFromUserId(message.getFromUserId());
            messageModel.setSessionId(message.getSessionId());
            messageModel.setCreateDate(message.getCreateDate());
            messageModel.setMsgType(message.getMsgType());
            messageModel.setExtra(message.getExtra());
            messageModel.setChatType(message.getChatType());
        }
        this.message = messageModel;
    }

    /**
     * Returns this so that calls can be chained, as in setMessage(m).send(). The message is
     * converted immediately; the caller's object is not kept.
     */
    public <T extends GIMBaseMessageModel> GIMMessageService setMessage(T message) {
        changeImMessage(message);
        return this;
    }


    /**
     * 设置消息发送监听
     *
     * @param listener 消息发送监听
     */
    public void sendSendMessageListener(SendMessageListener listener) {
        // A null listener is ignored rather than passed on to the client, and the same guard is
        // used by every add and remove method below.
        if (listener == null) {
            return;
        }
        // Registered globally with no session id. The recall and receiver listeners below, by
        // contrast, are keyed by the sessionId they are given.
        ImGhomeIMClient.Instant().addListener(listener, ListenerType.SendMessageListener);
    }

    /**
     * 删除消息发送监听
     *
     * @param listener 消息发送监听
     */
    public void removeSendMessageListener(SendMessageListener listener) {
        if (listener == null) {
            return;
        }
        ImGhomeIMClient.Instant().removeListener(listener, ListenerType.SendMessageListener);
    }

    /**
     * 设置撤回消息监听
     *
     * @param listener 撤回消息监听
     */
    public void addRecallMessageListener(String sessionId, ReCallMessageListener listener) {
        if (listener == null) {
            return;
        }
        // The same sessionId must be given again to removeRecallMessageListener to remove this
        // registration.
        ImGhomeIMClient.Instant().addListener(listener, ListenerType.ReCallMessageListener, sessionId);
    }

    /**
     * 删除撤回消息监听
     *
     * @param listener 撤回消息监听
     */
    public void removeRecallMessageListener(String sessionId, ReCallMessageListener listener) {
        if (listener == null) {
            return;
        }
        ImGhomeIMClient.Instant().removeListener(listener, ListenerType.ReCallMessageListener, sessionId);
    }

    /**
     * 设置接受者消息监听
     *
     * @param listener 接受者消息监听
     */
    public void addReceiverShowMessage(String sessionId, ReceiverShowMessageListener listener) {
        if (listener == null) {
            return;
        }
        // As with recall listeners, the listener is stored under sessionId, and removal has to use
        // the same sessionId.
        ImGhomeIMClient.Instant().addListener(listener, ListenerType.ReceiverShowMessageListener, sessionId);
    }

    /**
     * 删除接受者消息监听
     *
     * @param listener 接受者消息监听
     */
    public void removeReceiverShowMessage(String sessionId, ReceiverShowMessageListener listener) {
        if (listener == null) {
            return;
        }
        ImGhomeIMClient.Instant().removeListener(listener, ListenerType.ReceiverShowMessageListener, sessionId);
    }

    /**
     * 设置全局未读消息监听
     *
     * @param listener 未读消息数监听
     */
    public void addUnReadNumberMessage(UnReadNumberChangeListener listener) {
        if (listener == null) {
            return;
        }
        // Registered without a session id, so it covers unread counts across all sessions.
        ImGhomeIMClient.Instant().addListener(listener, ListenerType.UnReadNumberChangeListener);
    }

    /**
     * 移除全局未读消息监听
     *
     * @param listener 未读消息数监听
     */
    public void removeUnReadNumberMessage(UnReadNumberChangeListener listener) {
        if (listener == null) {
            return;
        }
        ImGhomeIMClient.Instant().removeListener(listener, ListenerType.UnReadNumberChangeListener);
    }

    /**
     * 删除单个消息
     *
     * @param messageId        消息id
     * @param conversationType 会话类型
     * @param sessionId        session
     */
    public void deleteMessage(String messageId, int conversationType, String sessionId, DeleteMessageListener listener) throws SQLException {
        // A SQLException from the DAO propagates to the caller, and the listener is not called in
        // that case.
        int res = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                .delete(messageId, conversationType, sessionId);
        // Only a result of exactly one affected row reports success. Zero rows, or any other
        // count, reports -1. The listener is optional in both outcomes.
        if (res == 1) {
            if (listener != null)
                listener.deleteListener(1);
        } else if (listener != null) {
            listener.deleteListener(-1);
        }
    }

    /**
     * 撤回
     *
     * @param messageIds        消息id
     */
    public void reCallMessage(String messageIds) {
        // Null or empty ids are ignored and nothing is sent. The string goes out unchanged, so
        // several ids must already be joined in whatever form the receiver expects.
        if (TextUtils.isEmpty(messageIds)) {
            return;
        }
        ImSystemMessageInfo info = new ImSystemMessageInfo();
        info.setMsgIds(messageIds);
        // The recall is attributed to the client's current user id, rongId, not to the sender of
        // any stored message.
        info.setFromUserId(ImGhomeIMClient.Instant().rongId);
        info.setAction(SystemMessageActionEnum.ClientRevoke.getValue());
        // The recall goes straight to the socket as a system message. No local row is changed
        // here.
        ImSocketUtil.newInstance().setMessage(makeSystemMessage(info));
    }

    private String makeSystemMessage(ImSystemMessageInfo info) {
        String message = "";
        // The fixed "11_" prefix is followed by the JSON of info. For example, info with msgIds
        // "a1" yields "11_" plus that object's JSON.
        message = "11_" + GsonUtil.objToString(info);

        return message;
    }

    /**
     * 设置消息为已读
     *
     * @param ids 消息id
     */
    public int setMessageReaded(List<String> ids) {
        // The value 1 is written as the read status for every id in the list. The DAO's return
        // value is passed back unchanged.
        int res = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImMessageDao.class)
                .undateReadStatusMessage(ids, 1);
        return res;
    }

    /**
     * 发送消息
     */
    public void send() {
        // This check catches only the case where setMessage was never called, since setMessage
        // always leaves a non-null model.
        if (message == null) {
            ShadowToast.show(Toast.makeText(ImGhomeIMClient.context, "消息格式错误", Toast.LENGTH_LONG));
            return;
        }
        // Messages without content are dropped silently, with no toast.
        if (TextUtils.isEmpty(message.getContent())) {
            return;
        }

        // Each media branch starts the upload first, using the raw content, which may be a
        // comma-separated list of local paths. Only after that does it replace content with a JSON
        // placeholder that holds just the local name. The placeholder row is stored whatever the
        // upload does, and the result of addMessageToBase is not checked here.
        if (message.getMsgType() == MsgTypeEnum.image.getValue()) {
            //图片上传
            makeImageMessage(message.getContent());
            ImageMessageContent imageContent = new ImageMessageContent();
            imageContent.setName(message.getContent());
            message.setContent(GsonUtil.objToString(imageContent));
            addMessageToBase(message);
        } else if (message.getMsgType() == MsgTypeEnum.audio.getValue()) {
            //音频上传
            makeAudioMessage(message.getContent());
            AudionMessageContent audionMessageContent = new AudionMessageContent();
            audionMessageContent.setName(message.getContent());
            message.setContent(GsonUtil.objToString(audionMessageContent));
            addMessageToBase(message);
        } else if (message.getMsgType() == MsgTypeEnum.video.getValue()) {
            //视频上传
            String vedioCopth = getVideoThumbnail(message.getContent(), 96, 96);
            makeVedioMessage(message.getContent(), vedioCopth);
            VedioMessageContent vedioMessageContent = new VedioMessageContent();
            vedioMessageContent.setName(message.getContent());
            vedioMessageContent.setCoverName(vedioCopth);
            message.setContent(GsonUtil.objToString(vedioMessageContent));
            addMessageToBase(message);

        } else {
            // The message is serialized before it is stored, and it is sent only when both the
            // conversation insert and the message insert report 1.
            String sendMessage = GsonUtil.objToString(message);
            if (addMessageToBase(message) == 1) {
                ImGhomeIMClient.Instant().senMessage(sendMessage, message.getMsgId());
            }
        }
    }

    //视频上传
    private void makeVedioMessage(String vedioPath, String vedioImage) {
        // Captures the same object as the field. The placeholder content that send sets afterwards
        // is overwritten again when the upload callback runs.
        final ImMessageModel sending = message;
        ImGhomeIMClient.Instant().getService(ImVedioUploadRequest.class)
                .setVedioPath(vedioPath)
                .setVedioImagePath(vedioImage)
                .setCallback(new ImRequestCallback<ImVedioUploadRequest.ImVedioUploadResult>() {
                    @Override
                    public void onCallBack(ImVedioUploadRequest.ImVedioUploadResult result) {
                        // A failed upload leaves the placeholder row as stored and sends nothing.
                        if (result.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                            sendVedioMessage(sending, result.getResult());
                        }
                    }
                }).start();
    }

    // 音频上传
    private void makeAudioMessage(String audioPaths) {

        // Splits the comma-separated path list, so "a.amr,b.amr" uploads two files.
        List<String> list = ImStringUtils.stringToArrayList(audioPaths, ",");//String转List
        final ImMessageModel sending = message;

        ImGhomeIMClient.Instant().getService(ImAudioUploadRequest.class)
                .setAudioRequest(list)
                .setCallback(new ImRequestCallback<ImAudioUploadRequest.ImAudioUploadResult>() {
                    @Override
                    public void onCallBack(ImAudioUploadRequest.ImAudioUploadResult result) {
                        if (result.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                            sendAudioMessage(sending, result.getResult());
                        }
                    }
                }).start();
    }

    //图片上传
    private void makeImageMessage(String imagePaths) {
        // Like the audio path, a content of "x.jpg,y.jpg" becomes a two-element list and leads to
        // two uploads.
        List<String> list = ImStringUtils.stringToArrayList(imagePaths, ",");//String转List
        final ImMessageModel sending = message;
        ImGhomeIMClient.Instant().getService(ImImageUploaderRequest.class)
                .setImageRequest(list)
                .setCallback(new ImRequestCallback<ImImageUploaderRequest.ImImageUploadResult>() {
                    @Override
                    public void onCallBack(ImImageUploaderRequest.ImImageUploadResult result) {
                        // The callback does nothing unless the code equals SUCCESS_CODE, so on
                        // failure the stored placeholder stays.
                        if (result.getCode() == ImGhomeIMClient.SUCCESS_CODE) {
                            sendImageMessage(sending, result.getResult());
                        }
                    }
                }).start();

    }

    //发送图片消息
    private void sendImageMessage(ImMessageModel message, List<ImImageUploaderRequest.ImageInfo> infoList) {
        // Null or empty upload results send nothing and leave the placeholder row as it is.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        // Each uploaded file overwrites content on the same message object and is sent with the
        // same msgId. Two images therefore produce two sends, and the stored row ends up holding
        // the second image's content.
        for (int i = 0; i < infoList.size(); i++) {
            ImageMessageContent imageContent = new ImageMessageContent();
            imageContent.setHeight(infoList.get(i).getHeight());
            imageContent.setWidth(infoList.get(i).getWidth());
            imageContent.setFileSize(infoList.get(i).getFileSize());
            imageContent.setName(infoList.get(i).getLocalPath());
            // The uploaded path is passed through checkUrlProfix before it is stored as the url.
            String url = ImStringUtils.checkUrlProfix(infoList.get(i).getUploadPath());
            imageContent.setUrl(url);
            message.setContent(GsonUtil.objToString(imageContent));
            sendMessage(message);
        }

    }

    //发送音频消息
    private void sendAudioMessage(ImMessageModel message, List<ImAudioUploadRequest.AudioInfo> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        for (int i = 0; i < infoList.size(); i++) {
            AudionMessageContent audionMessageContent = new AudionMessageContent();
            // Integer division truncates, so a duration of 4500 becomes 4 and 999 becomes 0.
            audionMessageContent.setDuration(infoList.get(i).getDuration() / 1000L);
            audionMessageContent.setFileSize(infoList.get(i).getFileSize());
            audionMessageContent.setName(infoList.get(i).getLocalPath());
            String url = ImStringUtils.checkUrlProfix(infoList.get(i).getUploadPath());
            audionMessageContent.setUrl(url);
            message.setContent(GsonUtil.objToString(audionMessageContent));
            sendMessage(message);
        }

    }

    //发送视频消息
    private void sendVedioMessage(ImMessageModel message, List<ImVedioUploadRequest.VedioInfo> infoList) {
        // Null or empty results send nothing.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        // As with images, every item reuses the same message and msgId, so the last item's content
        // is the one left in the database.
        for (int i = 0; i < infoList.size(); i++) {
            VedioMessageContent vedioMessageContent = new VedioMessageContent();
            // Truncating division, as in the audio path: 61999 becomes 61.
            vedioMessageContent.setDuration(infoList.get(i).getDuration() / 1000L);
            vedioMessageContent.setFileSize(infoList.get(i).getFileSize());
            vedioMessageContent.setName(infoList.get(i).getLocalPath());
            String url = ImStringUtils.checkUrlProfix(infoList.get(i).getUploadPath());
            vedioMessageContent.setUrl(url);
            // The cover URL goes through the same checkUrlProfix step as the main URL.
            String coverUrl = ImStringUtils.checkUrlProfix(infoList.get(i).getCoverUrl());
            vedioMessageContent.setConverUrl(coverUrl);
            vedioMessageContent.setHeight(infoList.get(i).getHeight());
            vedioMessageContent.setWidth(infoList.get(i).getWidth());
            vedioMessageContent.setCoverName(infoList.get(i).getCoverName());
            message.setContent(GsonUtil.objToString(vedioMessageContent));
            sendMessage(message);
        }

    }

    //发送消息
    private void sendMessage(ImMessageModel message) {
        // Serialization happens before the update. The update only touches database rows, and this
        // same content is what gets sent.
        String sendMessage = GsonUtil.objToString(message);
        // Nothing is sent unless the conversation update and the message update both succeed. A
        // failed database update therefore means the message is never sent.
        if (undateMessage(message) == 1) {
            ImGhomeIMClient.Instant().senMessage(sendMessage, message.getMsgId());
        }
    }

    //根据原地址修改会话、消息记录
    private int undateMessage(ImMessageModel imMessageModel) {
        // The conversation row is found by session id and given this content, msgId and type. The
        // timestamp is the device time shifted by CalibrationTime.
        int res = ImGhomeIMClient.Instant().getService(ImDbRequest.class)
                .getDao(ImConversationDao.class).upDateContentMessageContentBySessId(imMessageModel.getSessionId()
                        , imMessageModel.getContent()
                        , imMessageModel.getMsgId(), imMessageModel.getMsgType()
                        , new Date(new Date().getTime() + ImGhomeIMClient.CalibrationTime));

        // The message row is updated only when exactly one conversation row changed. Otherwise -1
        // is returned and the message table is left untouched.
        if (res == 1) {
            ImMessageTable imMessageTable = new ImMessageTable();
            imMessageTable.setMessageContent(imMessageModel.getContent());
            imMessageTable.setFromUserId(imMessageModel.getFromUserId());
            imMessageTable.setMessageType(imMessageModel.getMsgType());
            imMessageTable.setChatType(imMessageModel.getChatType());
            imMessageTable.setMessageId(imMessageModel.getMsgId());
            imMessageTable.setSessionId(imMessageModel.getSessionId());

            imMessageTable.setExtra(imMessageModel.getExtra());
            imMessageTable.setUpdateTime(new Date(new Date().getTime() + ImGhomeIMClient.CalibrationTime));
            // The result of undateContent becomes the method's result, so sendMessage sends only
            // when that result is 1.
            return ImGhomeIMClient.Instant().getService(ImDbRequest.class)
                    .getDao(ImMessageDao.class).undateContent(imMessageTable);
        }
        return -1;
    }

    //添加会话消息
    private int addMessageToBase(ImMessageModel message) { //添加会话，并添加消息
        List<ImConversationTable> conversationTables = new ArrayList<ImConversationTable>();
        ImConversationTable table = new ImConversationTable();
        table.setMsg(message.getContent());
        table.setMsgId(message.getMsgId());
        table.setSessionId(message.getSessionId());
        table.setConversationType(message.getChatType());
        table.setMsgType(message.getMsgType());
        // The timestamp uses device time plus CalibrationTime, the same offset used in
        // undateMessage and for thumbnail names.
        table.setUpdateTime(new Date(new Date().getTime() + ImGhomeIMClient.CalibrationTime));
        table.setExtra(message.getExtra());
        conversationTables.add(table);
        int res = ImGhomeIMClient.Instant().getService(ImDbRequest.class)
                .getDao(ImConversationDao.class)
                .add(conversationTables);
        if (res == 1) {
            List<ImMessageTable> imMessageTables = new ArrayList<>();
            ImMessageTable imMessageTable = new ImMessageTable();
            imMessageTable.setMessageContent(message.getContent());
            imMessageTable.setMessageId(message.getMsgId());
            imMessageTable.setMessageType(message.getMsgType());
            imMessageTable.setSessionId(message.getSessionId());
            imMessageTable.setFromUserId(message.getFromUserId());
            imMessageTable.setChatType(message.getChatType());
            imMessageTable.setExtra(message.getExtra());
            // New outgoing rows start with status 0 and read status 1. Read status 1 is the same
            // value that setMessageReaded writes.
            imMessageTable.setStatus(0);
            imMessageTable.setReadStatus(1);
            imMessageTable.setUpdateTime(new Date(new Date().getTime() + ImGhomeIMClient.CalibrationTime));
            imMessageTables.add(imMessageTable);
            // The message DAO's result is returned, and send's text branch relies on it equalling
            // 1 before sending.
            return ImGhomeIMClient.Instant().getService(ImDbRequest.class)
                    .getDao(ImMessageDao.class)
                    .addMessageToBaseData(imMessageTables);

        }
        return -1;
    }

    /**
     * 生成视频缩略图
     *
     * @param vedioPath        视频路径
     * @param imageWidth       需要的图片宽度
     * @param imageHeight      需要的图片高度
     * @return 缩略图路径
     */
    private static String getVideoThumbnail(String vedioPath, int imageWidth, int imageHeight) {
        // Thumbnails go into a "VedioPic" folder under the image cache directory. If the folder is
        // missing and cannot be created, the method returns null instead of a path.
        File file = new File(ImageUtil.BASE_CACHE_DIR, "VedioPic");
        if ((!file.exists()) && (!file.mkdirs())) return null;
        // The file name is the calibrated current time in milliseconds plus ".jpg". Two calls
        // within the same millisecond would produce the same path.
        String vedioThumbPath = file.getPath() + File.separator + new Date(new Date().getTime() + ImGhomeIMClient.CalibrationTime).getTime() + ".jpg";
        Bitmap bitmap = null;
        // MICRO_KIND asks Android for a small frame. It can return null when the video cannot be
        // decoded.
        bitmap = ThumbnailUtils.createVideoThumbnail(vedioPath, MediaStore.Video.Thumbnails.MICRO_KIND);
        // Both sizes must be positive to crop. With 96×96, the frame is cropped to 96×96, and
        // OPTIONS_RECYCLE_INPUT recycles the original bitmap.
        if ((imageWidth > 0) && (imageHeight > 0))
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, imageWidth, imageHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        // When no bitmap was produced, "" is returned, so callers can get null or "" as well as a
        // path.
        if (bitmap != null) {
            BitmapUtil.saveBitmapFile(bitmap, vedioThumbPath);
            ImLogUtil.e("缩略图--------" + vedioThumbPath);
            return vedioThumbPath;
        }
        return "";
    }

    /**
     * Receives 1 when exactly one row was deleted and -1 in every other case.
     */
    public interface DeleteMessageListener {
        void deleteListener(int result_state);
    }

}
