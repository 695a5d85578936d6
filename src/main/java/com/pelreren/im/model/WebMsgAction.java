/*
 * Maps web message actions to the int codes -1, 1, 2 and 3 and back.
 */
package com.pelreren.im.model;

public enum WebMsgAction {
    
    None(-1), Register(1), Destory(2),ConnectCount(3);
    
    private int value;
    
    private WebMsgAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    
    public static WebMsgAction typeOfValue(int value) {
        for (WebMsgAction action : values()) {
            if (action.getValue() == value) {
                return action;
            }
        }
        // An unmatched code returns None, so typeOfValue(4) returns None while typeOfValue(3)
        // returns ConnectCount.
        return WebMsgAction.None;
    }
}
