// Stand-in for the camera plugin's pigeon API of CameraControl (PigeonApiCameraControl, renamed k8.f_2
// by R8). Operations 0 to 4: enableTorch, setZoomRatio, startFocusAndMetering,
// cancelFocusAndMetering, setExposureCompensationIndex.
package k8;

public abstract class f_2 extends PigeonApi {
    protected f_2(ProxyApiRegistrar registrar) {
        super(registrar);
    }
}
