// Stand-in for the pigeon message handlers of the CameraControl channels, merged by R8 into
// k8.n0_2: index picks the api operation.
package k8;

import java.util.List;

public final class n0_2 implements c7.x_2.MessageHandler {
    private final f_2 api;
    private final int index;

    public n0_2(f_2 api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, c7.x_2.Reply reply) {
        List<Object> args = (List<Object>) message;
        reply.reply(c1_2.wrap(() -> {
            switch (index) {
                case 0:
                    return api.enableTorch(args);
                case 1:
                    return api.setZoomRatio(args);
                case 2:
                    return api.startFocusAndMetering(args);
                case 3:
                    return api.cancelFocusAndMetering(args);
                default:
                    return api.setExposureCompensationIndex(args);
            }
        }));
    }
}
