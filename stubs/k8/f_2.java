// Stand-in for the camera plugin's pigeon API of CameraControl (PigeonApiCameraControl, renamed k8.f_2
// by R8), implemented by the plugin: each operation takes the message's argument list and returns
// the reply.
package k8;

import java.util.List;

public abstract class f_2 {
    public final ProxyApiRegistrar a;

    protected f_2(ProxyApiRegistrar registrar) {
        this.a = registrar;
    }

    public abstract Object enableTorch(List<Object> args);

    public abstract Object setZoomRatio(List<Object> args);

    public abstract Object startFocusAndMetering(List<Object> args);

    public abstract Object cancelFocusAndMetering(List<Object> args);

    public abstract Object setExposureCompensationIndex(List<Object> args);
}
