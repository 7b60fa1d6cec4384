// Stand-in for camera-pipe's RequestTemplate, renamed a0.m1_2 by R8: a is the CameraDevice template
// type (2 is TEMPLATE_STILL_CAPTURE).
package a0;

public final class m1_2 {
    public final int a;

    public m1_2(int type) {
        this.a = type;
    }
}
