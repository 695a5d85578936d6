/*
 * Lists message kinds, each with an int code and a short label, sendMessageTip.
 */
package com.pelreren.im.model;

public enum MsgTypeEnum {
    
    /**
     * The codes are not contiguous: undef is -1, the codes then run from 0 to 7, and custom is
     * 100.
     */
    undef(-1, "Unknown"), system(0, "tips消息"), text(1, "文本"), audio(2, "语音"), image(3, "图片"), location(4, "位置"), video(5, "视频"),
    
    file(6, "文件"), publicService(7, "公众号消息"), custom(100, "自定义消息");
    
    private final int value;
    
    final String sendMessageTip;
    
    MsgTypeEnum(int value, String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    public final int getValue() {
        return value;
    }

    public final String getSendMessageTip() {
        return sendMessageTip;
    }
}
