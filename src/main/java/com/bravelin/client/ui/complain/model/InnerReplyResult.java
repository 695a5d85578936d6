/*
 * Reply holding a list of entries, each with a title, content, an image string, a description, an
 * int state and a required flag. The title, content and image fields match those of the content
 * records sent by FinishDisposeParam and FinishSubTaskParam.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class InnerReplyResult extends BaseResultModel {
    /**
     * Null until set; entries keep list order.
     */
    private List<InnerReplyResult.ResultBean> result;

    public List<InnerReplyResult.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<InnerReplyResult.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Reads 0 when never set; its values are not interpreted in this class.
         */
        private int state;
        private String content;
        private String title;
        private String imgUrl;
        /**
         * A primitive boolean, so an entry that never had it set reads false rather than null.
         */
        private boolean required;
        private String desc;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
