// Stand-in for CameraX's ImageCaptureException, renamed h0.b1_2 by R8: an error with its code k.
package h0;

public class b1_2 extends Exception {
    public final int k;

    public b1_2(int code, String message) {
        super(message);
        k = code;
    }
}
