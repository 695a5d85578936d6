/*
 * Names the vendor push services; getChannel gives the string that logoutPush compares with
 * terminalType.
 */
package com.bravelin.client.util.push;

public enum TerminalType {

    OPPO(1,"oppo"),VIVO(2,"vivo"), HUAWEI(3, "huawei"), XIAOMI(4, "xiaomi");

    private int index;
    private String channel;

    TerminalType(int index, String channel) {
        this.index = index;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
