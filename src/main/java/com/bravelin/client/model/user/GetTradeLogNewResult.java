/*
 * Holds a trade-log reply. result holds the amount as a string and a list of trades whose element
 * type is GetTradeLogResult.TradeLog.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of bravelin/trade/getTradeLog.do: the balance and a page of trades.
 */
public class GetTradeLogNewResult extends BaseResultModel {

    private TradeLogInfo result;

    public TradeLogInfo getResult() {
        return result;
    }

    public void setResult(TradeLogInfo result) {
        this.result = result;
    }

    public static class TradeLogInfo implements Serializable {
        /**
         * amount is text, not a number, so any arithmetic needs parsing first.
         */
        private String amount;
        /**
         * TradeLog is an inner, non-static class of GetTradeLogResult. Code that builds one
         * directly in Java needs an enclosing instance, as in outer.new TradeLog().
         */
        private List<GetTradeLogResult.TradeLog> tradeLog;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<GetTradeLogResult.TradeLog> getTradeLog() {
            return tradeLog;
        }

        public void setTradeLog(List<GetTradeLogResult.TradeLog> tradeLog) {
            this.tradeLog = tradeLog;
        }

    }

}
