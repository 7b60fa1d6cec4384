// Stand-in for the camera plugin's pigeon API of Recorder (PigeonApiRecorder, renamed k8.c_2 by R8).
// Operations 0 to 4: pigeon_defaultConstructor, getAspectRatio, getTargetVideoEncodingBitRate,
// getQualitySelector, prepareRecording.
package k8;

public abstract class c_2 extends PigeonApi {
    protected c_2(ProxyApiRegistrar registrar) {
        super(registrar);
    }
}
