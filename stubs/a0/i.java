// Stand-in for camera-pipe's CameraError value class, renamed a0.i by R8: a is its toString.
package a0;

public final class i {
    public static String a(int value) {
        return "CameraError(value=" + value + ")";
    }
}
