package com.pelvetra.imlibrary.model;

import com.pelreren.im.model.MsgTypeEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * The message types the app receives and stores; other types are only acknowledged.
 */
public class ReceiveMessageType {
    private final Map<Integer, String> reciveMap = new HashMap<>();

    public ReceiveMessageType(MsgTypeEnum... types) {
        for (MsgTypeEnum type : types) {
            reciveMap.put(type.getValue(), type.getSendMessageTip());
        }
    }

    public Map<Integer, String> getReciveMap() {
        return reciveMap;
    }
}
