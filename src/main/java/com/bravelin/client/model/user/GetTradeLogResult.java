/*
 * Holds two model types for the wallet's trades. TradeLogModel groups a list of TradeLog entries
 * under a month label, and TradeLog describes one trade. The outer class has no fields of its own
 * and, unlike the reply models, does not extend BaseResultModel. Both nested classes are inner
 * rather than static, so each instance is tied to a GetTradeLogResult instance.
 */
package com.bravelin.client.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet's trades grouped by month, as UserWalletAdapter shows them.
 */
public class GetTradeLogResult implements Serializable {


    /**
     * Groups the trades shown under one month label. The grouping is whatever the caller sets,
     * because nothing here assigns trades to months.
     */
    public class TradeLogModel implements Serializable {
        private String monthDesc;
        /**
         * This may be null until set. Its order is kept as given.
         */
        private List<TradeLog> tradeList;

        public String getMonthDesc() {
            return monthDesc;
        }

        public void setMonthDesc(String monthDesc) {
            this.monthDesc = monthDesc;
        }

        public List<TradeLog> getTradeList() {
            return tradeList;
        }

        public void setTradeList(List<TradeLog> tradeList) {
            this.tradeList = tradeList;
        }

    }

    /**
     * This type is also used by GetTradeLogNewResult.TradeLogInfo, so changing its fields changes
     * both replies.
     */
    public class TradeLog implements Serializable {
        private String userTradeId;
        private String userId;
        /**
         * type, businessType and channel are code strings. This class gives them no meaning.
         */
        private String type;
        private String description;
        /**
         * The amount is a string, so sorting or summing needs parsing first. The sign convention
         * is not fixed here.
         */
        private String amount;
        private String businessType;
        private String billId;
        private String channel;
        /**
         * The date is kept as raw text and is not parsed.
         */
        private String createDate;

        public String getUserTradeId() {
            return userTradeId;
        }

        public void setUserTradeId(String userTradeId) {
            this.userTradeId = userTradeId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

    }

}
