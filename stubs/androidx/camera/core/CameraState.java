// Stand-in for CameraX's CameraState: its StateError, with the error code.
package androidx.camera.core;

public final class CameraState {
    public static final class StateError {
        public final int code;

        public StateError(int code) {
            this.code = code;
        }
    }
}
