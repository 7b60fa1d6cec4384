// Stand-in for CameraX's CaptureConfig, renamed a0.i1 by R8: e is the template, b the request options.
package a0;

import android.hardware.camera2.CaptureRequest;

import java.util.Map;

public final class i1 {
    public final m1_2 e;
    public final Map<CaptureRequest.Key<?>, Object> b;

    public i1(m1_2 template, Map<CaptureRequest.Key<?>, Object> options) {
        this.e = template;
        this.b = options;
    }
}
