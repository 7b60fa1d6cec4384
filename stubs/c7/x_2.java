// Stand-in for Flutter's BasicMessageChannel, renamed c7.x_2 by R8: messages of one channel name on
// a BinaryMessenger, decoded and encoded with the codec.
package c7;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class x_2 {
    public interface Reply {
        void reply(Object reply);
    }

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec codec;

    // The task queue is not used: the stand-in messenger delivers on the calling thread.
    public x_2(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    // setMessageHandler: null clears the channel's handler.
    public void K(MessageHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) ->
                handler.onMessage(codec.decodeMessage(message), answer -> reply.reply(codec.encodeMessage(answer))));
    }
}
