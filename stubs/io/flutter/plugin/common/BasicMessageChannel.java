// Stand-in for Flutter's BasicMessageChannel: messages of one channel name on a BinaryMessenger,
// decoded and encoded with the codec.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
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
    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    // A null handler clears the channel's handler.
    public void setMessageHandler(MessageHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        // An exception thrown by the handler reaches the sender here; Flutter's channel catches
        // it, logs it and replies null.
        messenger.setMessageHandler(name, (message, reply) ->
                handler.onMessage(codec.decodeMessage(message), answer -> reply.reply(codec.encodeMessage(answer))));
    }
}
