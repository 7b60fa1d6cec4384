// Stand-in for the pigeon message handlers of the CameraControl channels: they work as the Recorder
// ones do.
package io.flutter.plugins.camerax;

public final class CameraControlMessageHandler extends RecorderMessageHandler {
    public CameraControlMessageHandler(PigeonApiCameraControl api, int index) {
        super(api, index);
    }
}
