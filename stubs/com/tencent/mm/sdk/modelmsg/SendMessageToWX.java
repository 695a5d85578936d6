// Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk, libammsdk; no registry serves
// this package): the request that shares a message to a chat (WXSceneSession) or to Moments
// (WXSceneTimeline). WeChat is not on this host, so IWXAPI.sendReq does not send it.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
    public static final int COMMAND_TYPE = 2;

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return COMMAND_TYPE;
        }
    }
}
