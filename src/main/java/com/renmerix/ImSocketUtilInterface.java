/*
 * Callback contract through which the socket wrapper reports registration, disconnection and each
 * received message.
 */
package com.renmerix;

public interface ImSocketUtilInterface {
    /**
     * socket连接成功
     */
    void socketRegisterIdReceiver(String id);

    /**
     * socket断开连接
     */
    void socketServiceDisconnected();

    /**
     * socket接受消息
     */
    void socketMessageReceiver(String message);
}
