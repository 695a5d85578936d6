/*
 * Holds one message string given at construction, readable but not changeable afterwards.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

public class HouseGuaranteeDetailEvnet {
    private String mMsg;

    public HouseGuaranteeDetailEvnet(String message) {
        mMsg = message;
    }

    public String getMsg() {
        return mMsg;
    }
}
