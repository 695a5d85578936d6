/*
 * Reports an integer send status and extra text for one message id.
 */
package com.pelvetra.imlibrary.ImInterface;

public interface SendMessageListener extends BaseListener {
    public void sendMessageStatus(String messageId, int status, String extra);
}
