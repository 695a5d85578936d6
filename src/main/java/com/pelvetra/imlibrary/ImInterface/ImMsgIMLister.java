/*
 * Callback pair for an integer connection status and a received message string.
 */
package com.pelvetra.imlibrary.ImInterface;

public interface ImMsgIMLister {
    public void connectStatus(int status);
    public void  messageReceiver(String message);
}
