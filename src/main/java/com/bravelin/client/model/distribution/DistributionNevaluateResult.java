package com.bravelin.client.model.distribution;

import com.bravelin.client.model.base.BaseResultModel;

public class DistributionNevaluateResult extends BaseResultModel {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class NevaluateItem {
        private String thumbUrl;
        private String content;
        private String stars;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStars() {
            return stars;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }
    }
}
