// Stand-in for camera-pipe's Request: its template and its capture request parameters.
package androidx.camera.camera2.pipe;

import android.hardware.camera2.CaptureRequest;

import java.util.Map;

public final class Request {
    public final RequestTemplate template;
    public final Map<CaptureRequest.Key<?>, Object> parameters;

    public Request(RequestTemplate template, Map<CaptureRequest.Key<?>, Object> parameters) {
        this.template = template;
        this.parameters = parameters;
    }
}
