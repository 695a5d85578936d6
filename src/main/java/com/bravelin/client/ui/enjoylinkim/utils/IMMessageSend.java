/*
 * Builds and sends outgoing IM messages: text, audio, image, and a custom message carrying an
 * image URL. Every method puts the current user's name and avatar in a SendUserInfo, stores it
 * under "userInfo" in a map, and turns that map into the message's extra string with GsonUtil.
 * Each send builds a new message, sets it on GIMMessageService and calls send, so no state is kept
 * between calls.
 */
package com.bravelin.client.ui.enjoylinkim.utils;

import android.text.TextUtils;

import com.pelvetra.imlibrary.message.GIMAudioMessage;
import com.pelvetra.imlibrary.message.GIMImageMessage;
import com.pelvetra.imlibrary.message.GIMTextMessage;
import com.pelvetra.imlibrary.service.GIMMessageService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.MsgTypeEnum;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.enjoylinkim.model.CoustomMessage;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * class description im消息类，用于消息的发送处理
 */

public class IMMessageSend {

    /**
     * The sender info is read before the checks, so the current user must be set even when the
     * call returns early. Empty text returns silently, while an empty session id shows a toast.
     */
    public static void sendText(String text ,String sessionId,int chatType){
        SendUserInfo userInfoTx = new SendUserInfo(UserInstance.getInstance().getUserInfo().getName(), StringUtil.checkUrlProfix(UserInstance.getInstance().getUserInfo().getImageUrl()));
      if(TextUtils.isEmpty(text)){
          return;
        }
        if(TextUtils.isEmpty(sessionId)) {
            ToastUtil.showToast("sessioId为空");
             return;
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("userInfo", userInfoTx);
        // Only text messages also carry an empty "mark" entry in the extra.
        extra.put("mark","");
        GIMTextMessage gimTextMessage = GIMTextMessage.messageInstance().setTextChatType(chatType)
                .setTextContent(text)
                .setTextSessionId(sessionId);
        gimTextMessage.setExtra(GsonUtil.objToString(extra));
        ImGhomeIMClient.Instant()
                .getService(GIMMessageService.class)
                .setMessage(gimTextMessage).send();
    }
    /**
     * Unlike the other sends, no argument is checked before the message is built. The chat type
     * goes in through setImageChatType.
     */
    public static void audioSend(String audio ,String sessionId,int chatType) {
        SendUserInfo userInfoTx = new SendUserInfo( UserInstance.getInstance().getUserInfo().getName(), StringUtil.checkUrlProfix(UserInstance.getInstance().getUserInfo().getImageUrl()));
        Map<String, Object> extra = new HashMap<>();
        extra.put("userInfo", userInfoTx);
        GIMAudioMessage gimAudioMessage = GIMAudioMessage.messageInstance()
                .setImageChatType(chatType)
                .setAudioSessionId(sessionId)
                .setAudioe(audio);

        gimAudioMessage.setExtra(GsonUtil.objToString(extra));
        ImGhomeIMClient.Instant()
                .getService(GIMMessageService.class)
                .setMessage(gimAudioMessage)
                .send();
    }

    /**
     * A chat type of -1, or an empty session id or image URL, shows a toast and sends nothing.
     */
    public static void sendImage(String imageUrl, String mSessionId, int mChatType ) {
        if(mChatType == -1 || TextUtils.isEmpty(mSessionId) || TextUtils.isEmpty(imageUrl)){
            ToastUtil.showToast("参数不全，无法发送");
            return;
        }
        //创建扩展信息（用户头像名称信息）
        SendUserInfo userInfoTx = new SendUserInfo(UserInstance.getInstance().getUserInfo().getName(), StringUtil.checkUrlProfix(UserInstance.getInstance().getUserInfo().getImageUrl()));
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put("userInfo", userInfoTx);
        // 调用公共组件方法创建图片发送消息
        GIMImageMessage gimImageMessage = GIMImageMessage.messageInstance()
                .setImageChatType(mChatType)
                .setImageSessionId(mSessionId)
                .setImageUrl(imageUrl);
        gimImageMessage.setExtra(GsonUtil.objToString(extra));
        // 发送图片消息
        ImGhomeIMClient.Instant()
                .getService(GIMMessageService.class)
                .setMessage(gimImageMessage)
                .send();
    }

    /**
     * Same checks and extra as sendImage, but sends a CoustomMessage instead of a GIMImageMessage.
     * It has the custom message type, and its content is the image URL itself.
     */
    public static void sendCoustmerImage(String imageUrl, String mSessionId, int mChatType ) {
        if(mChatType == -1 || TextUtils.isEmpty(mSessionId) || TextUtils.isEmpty(imageUrl)){
            ToastUtil.showToast("参数不全，无法发送");
            return;
        }
        //创建扩展信息（用户头像名称信息）
        SendUserInfo userInfoTx = new SendUserInfo(UserInstance.getInstance().getUserInfo().getName(), StringUtil.checkUrlProfix(UserInstance.getInstance().getUserInfo().getImageUrl()));
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put("userInfo", userInfoTx);

        CoustomMessage msgBase = new CoustomMessage();
        msgBase.setMsgType(MsgTypeEnum.custom.getValue());
        msgBase.setSessionId(mSessionId);
        msgBase.setChatType(mChatType);
        msgBase.setContent(imageUrl);
        // The extra is set on the message base itself, not through a builder as in the other
        // sends.
        msgBase.setExtra(GsonUtil.objToString(extra));

        ImGhomeIMClient.Instant().getService(GIMMessageService.class).setMessage(msgBase).send();
    }

    /**
     * Holds the sender's name and avatar URL. The avatar URL has already passed through
     * StringUtil.checkUrlProfix. Each send method serializes this object into the extra under
     * "userInfo".
     */
    public static class SendUserInfo {
        private String name;
        private String headImg;

        public SendUserInfo(String name, String headImg) {
            this.name = name;
            this.headImg = headImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }

}
