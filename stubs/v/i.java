// Stand-in for the Flutter engine's messenger (DartMessenger, renamed v.i by R8) and its Dart side:
// native handlers by channel name, and a Dart side that sends to them and answers what native code
// sends. Messages are delivered at once on the calling thread.
package v;

import f8.f_2;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class i implements f_2 {
    private final Map<String, Handler> nativeHandlers = new HashMap<>();
    private final Map<String, Handler> dartHandlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, Reply callback) {
        deliver(dartHandlers.get(channel), message, callback);
    }

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        put(nativeHandlers, channel, handler);
    }

    // The Dart side sends a message to the native handler of the channel.
    public void sendFromDart(String channel, ByteBuffer message, Reply callback) {
        deliver(nativeHandlers.get(channel), message, callback);
    }

    // The Dart side listens on the channel for what native code sends.
    public void setDartHandler(String channel, Handler handler) {
        put(dartHandlers, channel, handler);
    }

    private static void put(Map<String, Handler> handlers, String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    // A channel nobody listens on answers null, as the engine does.
    private static void deliver(Handler handler, ByteBuffer message, Reply callback) {
        if (handler == null) {
            if (callback != null) callback.reply(null);
            return;
        }
        handler.onMessage(message, reply -> {
            if (callback != null) callback.reply(reply);
        });
    }
}
