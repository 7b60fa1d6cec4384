// Stand-in for the camera plugin's pigeon API of CameraControl. Operations 0 to 4: enableTorch,
// setZoomRatio, startFocusAndMetering, cancelFocusAndMetering, setExposureCompensationIndex.
package io.flutter.plugins.camerax;

public abstract class PigeonApiCameraControl extends PigeonApi {
    protected PigeonApiCameraControl(CameraXLibraryPigeonProxyApiRegistrar pigeonRegistrar) {
        super(pigeonRegistrar);
    }
}
