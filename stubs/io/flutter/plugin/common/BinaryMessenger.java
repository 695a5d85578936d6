// Stand-in for Flutter's BinaryMessenger (Flutter is a host not rebuilt here). Messages are passed as
// the decoded objects, since no engine needs bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface Handler {
        void onMessage(Object message, Reply reply);
    }

    interface Reply {
        void reply(Object result);
    }

    void setHandler(String channel, Handler handler);

    void sendToDart(String channel, Object message);
}
