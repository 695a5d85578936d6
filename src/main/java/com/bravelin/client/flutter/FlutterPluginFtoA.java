/*
 * Answers Flutter method calls on the "MethodChannelName" channel. "getBluetoothDevices" runs a
 * beacon scan on the current activity and replies with the result as JSON. "logout" shows a toast
 * and restarts through the application object. Other methods get no reply.
 */
package com.bravelin.client.flutter;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.bluethooth.BlueThoothRssiUtil;
import com.bravelin.client.util.ToastUtil;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterPluginFtoA implements MethodChannel.MethodCallHandler {

    public static final String A_TO_F_CHANNEL = "MethodChannelName";

    /**
     * Each registerWith call builds a new handler, and with it a new scanner.
     */
    private BlueThoothRssiUtil util = new BlueThoothRssiUtil();

    public static void registerWith(FlutterEngine flutterEngine) {
        final MethodChannel channel =
                new MethodChannel(flutterEngine.getDartExecutor(), A_TO_F_CHANNEL);
        channel.setMethodCallHandler(new FlutterPluginFtoA());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getBluetoothDevices":
                // A null argument reaches the scanner as the text "null". If serializing the model
                // throws, no reply is sent.
                util.scanBeacon(String.valueOf(call.arguments), BraveLinApplication.Instance().getCurrentActivity(), model -> {
                    try {
                        String data = GsonUtil.objToString(model);
                        result.success(data);
                    } catch (Exception e) {

                    }
                });
                break;
            case "logout":
                ToastUtil.showToast("登录失效，请重新登录");
                BraveLinApplication.Instance().logoutAndRestart();
                break;
            default:
                break;
        }
    }
}
