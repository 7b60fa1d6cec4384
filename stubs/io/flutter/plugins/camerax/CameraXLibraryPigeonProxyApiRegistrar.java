// Stand-in for the camera plugin's pigeon proxy-API registrar: getCodec() gives the codec the
// plugin's channels use.
package io.flutter.plugins.camerax;

public interface CameraXLibraryPigeonProxyApiRegistrar {
    f8.m_2 getCodec();
}
