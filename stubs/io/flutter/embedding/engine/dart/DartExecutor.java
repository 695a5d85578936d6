// Stand-in for Flutter's DartExecutor. No Dart code runs (the Flutter engine is a host not rebuilt
// here): it is the binary messenger of the app's channels, keeping each channel's Java handler and
// what Java sent towards Dart, so the channels' Java side can run and be driven (sendFromDart).
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessenger.Handler> handlers = new HashMap<>();
    private final Map<String, List<Object>> sentToDart = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setHandler(String channel, BinaryMessenger.Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void sendToDart(String channel, Object message) {
        List<Object> list = sentToDart.get(channel);
        if (list == null) {
            list = new ArrayList<>();
            sentToDart.put(channel, list);
        }
        list.add(message);
    }

    /** What the Java side sent on a channel (there is no Dart side to receive it). */
    public List<Object> getSentToDart(String channel) {
        List<Object> list = sentToDart.get(channel);
        return list == null ? new ArrayList<>() : list;
    }

    /** Delivers a message as if Dart sent it on the channel; the Java handler's reply goes to the callback. */
    public boolean sendFromDart(String channel, Object message, BinaryMessenger.Reply reply) {
        BinaryMessenger.Handler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMessage(message, reply == null ? r -> { } : reply);
        return true;
    }
}
