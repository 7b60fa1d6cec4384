// Stand-in for the camera plugin's pigeon codec, renamed k8.p_2 by R8: the standard codec.
package k8;

import io.flutter.plugin.common.StandardMessageCodec;

public class p_2 extends StandardMessageCodec {
    // R8 merged several codecs into this class; kind picks one, and all encode alike here.
    public p_2(int kind) {
    }
}
