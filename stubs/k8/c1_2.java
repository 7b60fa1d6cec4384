// Stand-in for the pigeon message handlers of the Recorder channels, merged by R8 into k8.c1_2: each
// takes the argument list the channel decoded, calls the api operation of its index and replies.
package k8;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class c1_2 implements c7.x_2.MessageHandler {
    private final PigeonApi api;
    private final int index;

    public c1_2(PigeonApi api, int index) {
        this.api = api;
        this.index = index;
    }

    // Pigeon's reply: [result], or [code, message, details] when the operation throws.
    @Override
    public void onMessage(Object message, c7.x_2.Reply reply) {
        List<Object> wrapped;
        try {
            wrapped = Collections.singletonList(api.call(index, (List<Object>) message));
        } catch (Exception e) {
            wrapped = Arrays.asList(e.getClass().getSimpleName(), e.toString(), "Cause: " + e.getCause());
        }
        reply.reply(wrapped);
    }
}
