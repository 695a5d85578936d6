/*
 * Immutable EventBus payload pairing a message tag with a project code; QrCodeFragment reloads its
 * pass code when the tag is "bluetoothEvent".
 */
package com.bravelin.client.ui.door.model;

public class BluetoothEvent {
    private String mMsg;
    private String projectCode;

    public BluetoothEvent(String msg, String projectCode) {
        this.mMsg = msg;
        this.projectCode = projectCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getProjectCode() {
        return projectCode;
    }
}
