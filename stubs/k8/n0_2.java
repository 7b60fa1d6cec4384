// Stand-in for the pigeon message handlers of the CameraControl channels, merged by R8 into k8.n0_2:
// they work as the Recorder ones do.
package k8;

public final class n0_2 extends c1_2 {
    public n0_2(f_2 api, int index) {
        super(api, index);
    }
}
