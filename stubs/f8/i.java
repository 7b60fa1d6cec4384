// Stand-in for Flutter's MethodChannel, renamed f8.i by R8: a call travels as the list
// [method, arguments] in the standard codec; the answer is [result], [code, message, details] for an
// error, or null when the method is not implemented.
package f8;

import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class i {
    public static final class MethodCall {
        public final String method;
        public final Object arguments;

        public MethodCall(String method, Object arguments) {
            this.method = method;
            this.arguments = arguments;
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, e8.k_2 result);
    }

    private static final StandardMessageCodec CODEC = new StandardMessageCodec();

    private final io.flutter.embedding.engine.dart.DartMessenger messenger;
    private final String name;

    // The int the app passes selects nothing in this stand-in.
    public i(io.flutter.embedding.engine.dart.DartMessenger messenger, String name, int unused) {
        this.messenger = messenger;
        this.name = name;
    }

    // setMethodCallHandler: null clears the channel.
    public void b(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            List<?> call = (List<?>) CODEC.decodeMessage(message);
            handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), new e8.k_2() {
                @Override
                public void d(Object result) {
                    reply.reply(CODEC.encodeMessage(Collections.singletonList(result)));
                }

                @Override
                public void b(String code, String message, Object details) {
                    reply.reply(CODEC.encodeMessage(Arrays.asList(code, message, details)));
                }

                @Override
                public void c() {
                    reply.reply(null);
                }
            });
        });
    }

    // invokeMethod: the Dart side's answer goes to the callback, when there is one.
    public void a(String method, Object arguments, e8.k_2 callback) {
        ByteBuffer message = CODEC.encodeMessage(Arrays.asList(method, arguments));
        messenger.send(name, message, reply -> {
            if (callback == null) return;
            List<?> answer = (List<?>) CODEC.decodeMessage(reply);
            if (answer == null) {
                callback.c();
            } else if (answer.size() == 1) {
                callback.d(answer.get(0));
            } else {
                callback.b((String) answer.get(0), (String) answer.get(1), answer.get(2));
            }
        });
    }
}
