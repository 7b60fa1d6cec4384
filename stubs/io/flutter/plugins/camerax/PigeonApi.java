// Stand-in for the base of the camera plugin's pigeon APIs (PigeonApiRecorder,
// PigeonApiCameraControl), which the plugin implements: each channel of the API calls one operation
// by index.
package io.flutter.plugins.camerax;

import java.util.List;

public abstract class PigeonApi {
    public final CameraXLibraryPigeonProxyApiRegistrar pigeonRegistrar;

    protected PigeonApi(CameraXLibraryPigeonProxyApiRegistrar pigeonRegistrar) {
        this.pigeonRegistrar = pigeonRegistrar;
    }

    // Runs the operation on the message's argument list; the result is the reply.
    public abstract Object call(int operation, List<Object> args);
}
