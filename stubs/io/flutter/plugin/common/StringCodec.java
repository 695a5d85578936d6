// Stand-in for Flutter's StringCodec (Flutter is a host not rebuilt here).
package io.flutter.plugin.common;

public final class StringCodec implements MessageCodec<String> {
    public static final StringCodec INSTANCE = new StringCodec();

    private StringCodec() {
    }
}
