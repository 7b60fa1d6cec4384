// Stand-in for the camera plugin's pigeon API of Recorder (PigeonApiRecorder, renamed k8.c_2 by R8),
// implemented by the plugin: each operation takes the message's argument list and returns the reply.
package k8;

import java.util.List;

public abstract class c_2 {
    public final ProxyApiRegistrar a;

    protected c_2(ProxyApiRegistrar registrar) {
        this.a = registrar;
    }

    public abstract Object pigeonDefaultConstructor(List<Object> args);

    public abstract Object getAspectRatio(List<Object> args);

    public abstract Object getTargetVideoEncodingBitRate(List<Object> args);

    public abstract Object getQualitySelector(List<Object> args);

    public abstract Object prepareRecording(List<Object> args);
}
