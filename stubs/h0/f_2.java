// Stand-in for CameraX's CameraState.StateError, renamed h0.f_2 by R8: a is the error code.
package h0;

public final class f_2 {
    public final int a;

    public f_2(int code) {
        this.a = code;
    }
}
