/*
 * WebSocket client on the Java-WebSocket library using the RFC 6455 draft. Its lifecycle callbacks
 * only write log lines, and its send logs any exception instead of throwing it.
 */
package com.renmerix.im;

import com.httplibrary.unit.ImLogUtil;
import com.renmerix.util.ImWebLogUtil;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class ImSocketClient extends WebSocketClient {
    public ImSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        ImWebLogUtil.i("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        ImWebLogUtil.i("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        ImWebLogUtil.i("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        ImWebLogUtil.i("JWebSocketClient", "onError()");
    }

    @Override
    public void send(String text) {
        // The library throws when sending on a connection that is not open; catching the exception
        // here keeps that failure from reaching the caller.
        try {
            super.send(text);
        } catch (Exception ex) {
            ImLogUtil.e(ex.toString());
        }

    }
}
