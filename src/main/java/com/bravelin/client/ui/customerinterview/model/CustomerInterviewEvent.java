/*
 * Simple event object that carries an integer update type set once at construction.
 */
package com.bravelin.client.ui.customerinterview.model;

public class CustomerInterviewEvent {
    /**
     * 更新类型
     */
    public int type;

    public CustomerInterviewEvent(int type) {
        this.type = type;
    }
}
