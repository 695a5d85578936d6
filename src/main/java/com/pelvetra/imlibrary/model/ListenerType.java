package com.pelvetra.imlibrary.model;

/**
 * Kinds of listener that ImGhomeIMClient keeps.
 */
public enum ListenerType {
    ConnectStatusListener(0), ConversationChangeListener(1), UnReadNumberChangeListener(2),
    SendMessageListener(3), ReceiverShowMessageListener(4), ReCallMessageListener(5);

    private final int value;

    ListenerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
