// Stand-in for the pigeon message handlers of the Recorder channels, merged by R8 into k8.c1_2:
// index picks the api operation.
package k8;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class c1_2 implements c7.x_2.MessageHandler {
    private final c_2 api;
    private final int index;

    public c1_2(c_2 api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, c7.x_2.Reply reply) {
        List<Object> args = (List<Object>) message;
        reply.reply(wrap(() -> {
            switch (index) {
                case 0:
                    return api.pigeonDefaultConstructor(args);
                case 1:
                    return api.getAspectRatio(args);
                case 2:
                    return api.getTargetVideoEncodingBitRate(args);
                case 3:
                    return api.getQualitySelector(args);
                default:
                    return api.prepareRecording(args);
            }
        }));
    }

    // Pigeon's reply: [result], or [code, message, details] when the operation throws.
    static List<Object> wrap(Callable<Object> operation) {
        try {
            return Collections.singletonList(operation.call());
        } catch (Exception e) {
            return Arrays.asList(e.getClass().getSimpleName(), e.toString(), "Cause: " + e.getCause());
        }
    }
}
