// Stand-in for the pigeon message handlers of the Recorder channels: each takes the argument list
// the channel decoded, calls the api operation of its index and replies.
package io.flutter.plugins.camerax;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RecorderMessageHandler implements BasicMessageChannel.MessageHandler {
    private final PigeonApi api;
    private final int index;

    public RecorderMessageHandler(PigeonApi api, int index) {
        this.api = api;
        this.index = index;
    }

    // Pigeon's reply: [result], or [code, message, details] when the operation throws.
    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(api.call(index, (List<Object>) message));
        } catch (Exception e) {
            // Pigeon's wrapError also appends the stack trace to the details; this stub gives only
            // the cause.
            wrapped = Arrays.asList(e.getClass().getSimpleName(), e.toString(), "Cause: " + e.getCause());
        }
        reply.reply(wrapped);
    }
}
