/*
 * Event holding one message string, which is set in the constructor and exposed only through a
 * getter.
 */
package com.bravelin.client.ui.qualitycheck.model;

public class QualitycheckEvent {
    private String mMsg;

    public QualitycheckEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
