// Stand-ins for camera-pipe's camera opener (the host's camera device), CameraError and camera id text.
package device

import app.camera.coroutines.CameraStateListener

fun interface CameraDeviceOpener {
    fun openCamera(cameraId: String, listener: CameraStateListener)
}

data class CameraError(val code: Int)

object CameraIds {
    fun format(cameraId: String) = "CameraId-$cameraId"
}
