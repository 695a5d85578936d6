/*
 * Maps the warning message list reply, whose result is a list directly rather than an object
 * wrapping one. Each WaringReminderInfo is one message: its handling status, text, house address,
 * device, source, time text and id, plus houseContractVos, a list of CallPhoneListModel entries.
 */
package com.bravelin.client.ui.warningremingd.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class WarningReminderResult extends BaseResultModel {
    /**
     * Null when the reply has no list, so check before iterating.
     */
    private List<WarningReminderResult.WaringReminderInfo> result;

    public List<WarningReminderResult.WaringReminderInfo> getResult() {
        return result;
    }

    public void setResult(List<WarningReminderResult.WaringReminderInfo> result) {
        this.result = result;
    }

    public static class WaringReminderInfo {
        /**
         * A string; the values it may hold are not defined in this class.
         */
        private String disposeStatus;
        private String msgContent;
        private String houseAddress;
        private String device;
        private String msgSource;
        /**
         * Kept as ready text; no date parsing happens here.
         */
        private String occurredTimeDesc;
        private String id;
        /**
         * CallPhoneListModel is in this same package, since no import names it; the list is null
         * when the reply omits it.
         */
        private List<CallPhoneListModel> houseContractVos;

        public String getDisposeStatus() {
            return disposeStatus;
        }

        public void setDisposeStatus(String disposeStatus) {
            this.disposeStatus = disposeStatus;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getMsgSource() {
            return msgSource;
        }

        public void setMsgSource(String msgSource) {
            this.msgSource = msgSource;
        }

        public String getOccurredTimeDesc() {
            return occurredTimeDesc;
        }

        public void setOccurredTimeDesc(String occurredTimeDesc) {
            this.occurredTimeDesc = occurredTimeDesc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<CallPhoneListModel> getHouseContractVos() {
            return houseContractVos;
        }

        public void setHouseContractVos(List<CallPhoneListModel> houseContractVos) {
            this.houseContractVos = houseContractVos;
        }
    }
}
