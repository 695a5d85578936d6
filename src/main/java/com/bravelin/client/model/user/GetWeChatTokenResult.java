/*
 * Holds a WeChat-token reply as a single nested WeChatTokenModel with the openid, nickname, avatar
 * URL and bind flag. The outer class only adds the result slot to its base type. The nested class
 * is a static Serializable bean, so it can be built or passed on without an outer instance.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

public class GetWeChatTokenResult extends BaseResultModel {

    private WeChatTokenModel result;

    public WeChatTokenModel getResult() {
        return result;
    }

    public void setResult(WeChatTokenModel result) {
        this.result = result;
    }

    public static class WeChatTokenModel implements Serializable {
        private String openid;
        private String nickname;
        private String headimgurl;
        /**
         * A String, not a boolean: the flag is kept exactly as received, and no code here
         * interprets its value.
         */
        private String isBind;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }

    }
}
