// Stand-in for the camera plugin's pigeon API of Recorder. Operations 0 to 4:
// pigeon_defaultConstructor, getAspectRatio, getTargetVideoEncodingBitRate, getQualitySelector,
// prepareRecording.
package io.flutter.plugins.camerax;

public abstract class PigeonApiRecorder extends PigeonApi {
    protected PigeonApiRecorder(CameraXLibraryPigeonProxyApiRegistrar pigeonRegistrar) {
        super(pigeonRegistrar);
    }
}
