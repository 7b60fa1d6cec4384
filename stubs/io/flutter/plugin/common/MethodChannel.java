// Stand-in for Flutter's MethodChannel: a call travels as the list [method, arguments] in the
// standard codec; the answer is [result], [code, message, details] for an error, or null when the
// method is not implemented.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MethodChannel {
    // The answer to one method call.
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private static final StandardMessageCodec CODEC = new StandardMessageCodec();

    private final BinaryMessenger messenger;
    private final String name;

    // The int the app passes selects nothing in this stand-in.
    public MethodChannel(BinaryMessenger messenger, String name, int unused) {
        this.messenger = messenger;
        this.name = name;
    }

    // Null clears the channel.
    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            List<?> call = (List<?>) CODEC.decodeMessage(message);
            // An exception from the handler is not caught and reaches the sender; Flutter's
            // MethodChannel catches it and answers an error with the code "error".
            handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), new Result() {
                @Override
                public void success(Object result) {
                    reply.reply(CODEC.encodeMessage(Collections.singletonList(result)));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.reply(CODEC.encodeMessage(Arrays.asList(errorCode, errorMessage, errorDetails)));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            });
        });
    }

    // The Dart side's answer goes to the callback, when there is one.
    public void invokeMethod(String method, Object arguments, Result callback) {
        ByteBuffer message = CODEC.encodeMessage(Arrays.asList(method, arguments));
        messenger.send(name, message, reply -> {
            if (callback == null) return;
            List<?> answer = (List<?>) CODEC.decodeMessage(reply);
            if (answer == null) {
                callback.notImplemented();
            } else if (answer.size() == 1) {
                callback.success(answer.get(0));
            } else {
                callback.error((String) answer.get(0), (String) answer.get(1), answer.get(2));
            }
        });
    }
}
