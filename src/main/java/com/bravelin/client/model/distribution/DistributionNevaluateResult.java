/*
 * Reply holding an order's evaluation. result is a NevaluateInfo whose list gives per-product text
 * and stars alongside two order-wide scores. Star values are floats, so half stars such as 3.5 can
 * be represented. A score missing from the reply reads as 0.0, which cannot be told apart from a
 * real zero.
 */
package com.bravelin.client.model.distribution;

import java.util.List;
import com.bravelin.client.model.base.BaseResultModel;

public class DistributionNevaluateResult extends BaseResultModel {
    /**
     * Null when the reply has no result object.
     */
    private DistributionNevaluateResult.NevaluateInfo result;

    public DistributionNevaluateResult.NevaluateInfo getResult() {
        return result;
    }

    public void setResult(DistributionNevaluateResult.NevaluateInfo result) {
        this.result = result;
    }

    /**
     * An item has only thumbUrl, content and stars, with no product name or id, so thumbUrl is the
     * only field it shares with DistributionDetailsResult.HeaderDetails.
     */
    public static class NevaluateItem {
        private String thumbUrl;
        private String content;
        /**
         * A float, so 4.5 is a valid value; it stays 0.0 when unset.
         */
        private float stars;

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

        public float getStars() {
            return stars;
        }

        public void setStars(float stars) {
            this.stars = stars;
        }
    }

    /** The evaluation: one item per product and the two star ratings. */
    public static class NevaluateInfo {
        /**
         * May be null rather than empty, since nothing here creates a list.
         */
        private List<DistributionNevaluateResult.NevaluateItem> productsEvaluate;
        private float satisfactionStars;
        private float deliveryTimeStars;

        public List<DistributionNevaluateResult.NevaluateItem> getProductsEvaluate() {
            return productsEvaluate;
        }

        public void setProductsEvaluate(List<DistributionNevaluateResult.NevaluateItem> productsEvaluate) {
            this.productsEvaluate = productsEvaluate;
        }

        public float getSatisfactionStars() {
            return satisfactionStars;
        }

        public void setSatisfactionStars(float satisfactionStars) {
            this.satisfactionStars = satisfactionStars;
        }

        public float getDeliveryTimeStars() {
            return deliveryTimeStars;
        }

        public void setDeliveryTimeStars(float deliveryTimeStars) {
            this.deliveryTimeStars = deliveryTimeStars;
        }
    }
}
