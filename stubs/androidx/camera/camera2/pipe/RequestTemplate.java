// Stand-in for camera-pipe's RequestTemplate: value is the CameraDevice template type (such as
// CameraDevice.TEMPLATE_STILL_CAPTURE).
package androidx.camera.camera2.pipe;

public final class RequestTemplate {
    public final int value;

    public RequestTemplate(int value) {
        this.value = value;
    }
}
