package com.bravelin.client.ui.bluethooth;

/**
 * EventBus event for the Bluetooth adapter being turned on (1) or off (0).
 */
public class BlueToothStatusEvent {

    private int status;

    public BlueToothStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
