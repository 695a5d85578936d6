/*
 * Sources implement this: run a request, deliver its result, expose its request ID.
 */
package com.bravelin.client.model.source.base;

public interface ISource {
    void CallSource();

    void sendMessage();

    int getRequestID();
}
