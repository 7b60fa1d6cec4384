// Stand-in for Flutter's BinaryMessenger.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    // Sends a message to the Dart side of the channel.
    void send(String channel, ByteBuffer message, BinaryReply callback);

    // Sets (or with null clears) the native handler of the channel.
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
