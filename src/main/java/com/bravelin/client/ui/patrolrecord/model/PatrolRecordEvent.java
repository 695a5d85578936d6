/*
 * An event that carries one text value.
 */
package com.bravelin.client.ui.patrolrecord.model;

public class PatrolRecordEvent {
    public PatrolRecordEvent(String msg) {
        // The argument is stored in string, and msg stays null until setMsg is called.
        this.string = msg;
    }

    private String string;
    private String msg;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
