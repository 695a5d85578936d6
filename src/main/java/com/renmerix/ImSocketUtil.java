/*
 * Wraps a background WebSocket service in one shared object that starts the service, sends text
 * through it, and relays its events to a single caller-supplied ImSocketUtilInterface. init stores
 * the URL, id and callback, then starts ImSocketClientService and registers this object as its
 * listener. Once the service reports a ready client, the id is sent with a "00_" prefix and the
 * client is kept so it can be closed later; after that, messages and disconnects pass straight to
 * the callback.
 */
package com.renmerix;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.httplibrary.unit.ImLogUtil;
import com.renmerix.im.ImSocketClient;
import com.renmerix.im.ImSocketClientService;
import com.renmerix.util.ImWebLogUtil;

public class ImSocketUtil implements ImSocketClientService.SocketClientLister {
    private static ImSocketUtil imSocketUtil;
    private Context context;
    private String webSocketUrl;
    private String rongId;
    private ImSocketUtilInterface imSocketUtilInterface;
    private ImSocketClient client;
    private ImSocketClientService.JWebSocketClientBinder binder;
    private ImSocketClientService jWebSClientService;

    /**
     * Creates the shared instance on first call; later calls return that same object with whatever
     * init last stored.
     */
    public static ImSocketUtil newInstance() {
        if (imSocketUtil == null) {
            imSocketUtil = new ImSocketUtil();
        }
        return imSocketUtil;
    }

    public void init(Context context, String webSocketUrl, String rongId, ImSocketUtilInterface imSocketUtilInterface) {
        ImWebLogUtil.e("socket:" + webSocketUrl);
        this.context = context;
        this.imSocketUtilInterface = imSocketUtilInterface;
        this.webSocketUrl = webSocketUrl;
        this.rongId = rongId;
        startJWebSClientService(context);
    }

    public void setPrintLog(boolean isDebug) {
        ImWebLogUtil.isDebug = isDebug;
    }

    public void setMessage(String message){
        ImSocketClientService.sendMsg(message);
    }


    /**
     * From Android O on, startForegroundService is used; older versions use startService. The URL
     * travels as the "webSocketUrl" extra, and this object is registered as the service's static
     * listener after the start request.
     */
    public void startJWebSClientService(Context context) {
        Intent intent = new Intent(context, ImSocketClientService.class);
        intent.putExtra("webSocketUrl", webSocketUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        ImSocketClientService.setLister(this);
    }

    public void stopWebClientService(Context context) {
        context.stopService(new Intent(context, ImSocketClientService.class));
    }


    @Override
    public void socketClientLister(String message) {
        ImWebLogUtil.i("ChatMessageReceiver", "内部mesage---------" + message);
        // Exceptions thrown by the caller's handler are logged and not passed back to the service.
        try {
            if (imSocketUtilInterface == null) {
                return;
            }
            imSocketUtilInterface.socketMessageReceiver(message);
        } catch (Exception ex) {
            ImLogUtil.e(ex.toString());
        }
    }



    @Override
    public void socketInitListerSucess(ImSocketClient client) {
        // The registration message is sent before the null check, so it goes out even when no
        // callback was supplied.
        ImSocketClientService.sendMsg("00_" + rongId);
        this.client = client;
        if (imSocketUtilInterface == null) {
            return;
        }
        imSocketUtilInterface.socketRegisterIdReceiver(rongId);
        ImWebLogUtil.e("服务与活动成功绑定" + rongId);
    }


    /**
     * 断开连接
     */
    @Override
    public void socketCloseConnect() {
        ImWebLogUtil.e("WebSocket服务与活动成功断开");
        if (imSocketUtilInterface == null) {
            return;
        }
        imSocketUtilInterface.socketServiceDisconnected();
    }

    /**
     * 断开连接
     */
    public void disSocketConnect() {
        // client is set only in socketInitListerSucess, so before the service reports success this
        // does nothing.
        if (client != null) {
            client.close();
        }
    }
}
