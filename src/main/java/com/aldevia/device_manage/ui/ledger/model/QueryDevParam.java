/*
 * Holds the parameters of a device query by project and QR code, plus two Serializable result
 * shapes: a new device's id and a found device's ids.
 */
package com.aldevia.device_manage.ui.ledger.model;

import java.io.Serializable;

public class QueryDevParam implements java.io.Serializable {
    public String projectId;
    public String qrCode;
    public String qrCodeNo;

    public static class NewDev implements java.io.Serializable {
        public String deviceId;
    }

    public static class QueryDevInfo implements java.io.Serializable {
        public String deviceId;
        public String dqId;
        public String dqNo;
    }
}
