// Stand-in for the camera plugin's pigeon proxy-API registrar: getCodec() gives the codec the
// plugin's channels use.
package io.flutter.plugins.camerax;

import io.flutter.plugin.common.MessageCodec;

public interface CameraXLibraryPigeonProxyApiRegistrar {
    MessageCodec getCodec();
}
