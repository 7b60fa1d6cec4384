// Stand-in for the Flutter engine's messenger (DartMessenger) and its Dart side: native handlers
// by channel name, and a Dart side that sends to them and answers what native code sends. Messages
// are delivered at once on the calling thread.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DartMessenger implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> nativeHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(dartHandlers.get(channel), message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        put(nativeHandlers, channel, handler);
    }

    // The Dart side sends a message to the native handler of the channel.
    public void sendFromDart(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(nativeHandlers.get(channel), message, callback);
    }

    // The Dart side listens on the channel for what native code sends.
    public void setDartHandler(String channel, BinaryMessageHandler handler) {
        put(dartHandlers, channel, handler);
    }

    private static void put(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    // A channel nobody listens on answers null, as the engine does.
    private static void deliver(BinaryMessageHandler handler, ByteBuffer message, BinaryReply callback) {
        if (handler == null) {
            if (callback != null) callback.reply(null);
            return;
        }
        handler.onMessage(message, reply -> {
            if (callback != null) callback.reply(reply);
        });
    }
}
