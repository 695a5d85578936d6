/*
 * Holds three string-coded message channels on one Flutter engine, named "reload", "offline_data"
 * and "environment". initPlugin stores the engine and builds all three, so the public channel
 * fields stay null until it has run. FlutterPage sends header JSON through the "reload" channel.
 */
package com.bravelin.client.flutter;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.model.util.SPUtil;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;

public class FlutterPluginBasicAtoF {

    private FlutterEngine engine;
    public BasicMessageChannel<String> mMessageChannel;
    public BasicMessageChannel<String> mMessageOffline;
    public BasicMessageChannel<String> mMessageEnvironment;

    private static FlutterPluginBasicAtoF basicAtoF;

    /**
     * Creates the shared instance on first call and returns it afterwards.
     */
    public static FlutterPluginBasicAtoF Instance() {
        if (null == basicAtoF)
            basicAtoF = new FlutterPluginBasicAtoF();
        return basicAtoF;
    }

    /**
     * 获取engine
     */
    public void initPlugin(FlutterEngine engine) {
        // Must be set first, because each register method reads this engine.
        this.engine = engine;
        registerWith();
        registerOfflineWith();
        registerEnvironmentChannel();
    }

    public void registerWith() {
        mMessageChannel = new BasicMessageChannel<String>(engine.getDartExecutor().getBinaryMessenger(), "reload", StringCodec.INSTANCE);
        mMessageChannel.setMessageHandler((s, reply) -> s.equals("test"));
    }

    public void registerOfflineWith() {
        mMessageOffline = new BasicMessageChannel<String>(engine.getDartExecutor().getBinaryMessenger(), "offline_data", StringCodec.INSTANCE);
        // Incoming offline messages get no action and no reply.
        mMessageOffline.setMessageHandler((s, reply) -> {

        });
    }

    public void registerEnvironmentChannel() {
        mMessageEnvironment = new BasicMessageChannel<String>(engine.getDartExecutor().getBinaryMessenger(), "environment", StringCodec.INSTANCE);
        mMessageEnvironment.setMessageHandler((s, reply) -> {
            // Answers with the stored environment mode as a decimal string, so a stored 2 is sent
            // as "2".
            int environment = SPUtil.getInt(BraveLinApplication.Instance().getApplicationContext(), "KEY_CUR_ENVIRONMENT_MODE");
            reply.reply(String.valueOf(environment));
        });
    }

}
