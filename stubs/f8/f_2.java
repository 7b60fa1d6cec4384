// Stand-in for Flutter's BinaryMessenger, renamed f8.f_2 by R8.
package f8;

import java.nio.ByteBuffer;

public interface f_2 {
    interface Reply {
        void reply(ByteBuffer reply);
    }

    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }

    // Sends a message to the Dart side of the channel.
    void send(String channel, ByteBuffer message, Reply callback);

    // Sets (or with null clears) the native handler of the channel.
    void setMessageHandler(String channel, Handler handler);
}
