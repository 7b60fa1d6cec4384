// Stand-in for the camera plugin's pigeon codec: the standard codec.
package io.flutter.plugins.camerax;

import io.flutter.plugin.common.StandardMessageCodec;

public class CameraXLibraryPigeonCodec extends StandardMessageCodec {
    // Several codecs are merged into this class; kind picks one, and all encode alike here.
    public CameraXLibraryPigeonCodec(int kind) {
    }
}
