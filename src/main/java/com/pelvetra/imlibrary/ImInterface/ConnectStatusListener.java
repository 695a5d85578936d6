/*
 * Callback receiving an integer connection status code plus a message text.
 */
package com.pelvetra.imlibrary.ImInterface;

public interface ConnectStatusListener extends BaseListener {
    public void connecStatus(int status, String message);
}
