/*
 * Holds one integer code, set at construction and read back unchanged.
 */
package com.bravelin.client.ui.enjoylinkim.utils;

public class ChatEnvet {

    private int mMsg;

    public ChatEnvet(int msg) {
        this.mMsg = msg;
    }

    public int getMsg() {
        return mMsg;
    }
}
