// Stand-in for the camera plugin's pigeon codec: the standard codec.
package io.flutter.plugins.camerax;

public class CameraXLibraryPigeonCodec extends f8.StandardMessageCodec {
    // Several codecs are merged into this class; kind picks one, and all encode alike here.
    public CameraXLibraryPigeonCodec(int kind) {
    }
}
