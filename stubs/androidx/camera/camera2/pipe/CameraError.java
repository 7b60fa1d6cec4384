// Stand-in for camera-pipe's CameraError value class: toString names a value.
package androidx.camera.camera2.pipe;

public final class CameraError {
    public static String toString(int value) {
        return "CameraError(value=" + value + ")";
    }
}
