// Stand-in for camera-pipe's CameraError.from(throwable): the camera2 reason, 0 when none applies.
package errorcodes

import android.hardware.camera2.CameraAccessException

object CameraErrorCodes {
    fun fromException(e: Throwable) = (e as? CameraAccessException)?.reason ?: 0
}
