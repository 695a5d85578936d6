// Stand-in for Flutter's MessageCodec (Flutter is a host not rebuilt here); marks a channel's message type.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
