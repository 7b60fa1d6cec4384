// Stand-in for camera-pipe's capture failure with its error code.
package imaging

class CaptureFailedException(val code: Int, message: String, cause: Throwable?) : Exception(message, cause)
