// Stand-in for CameraX's ImageCaptureException: an error with its code.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public final int mImageCaptureError;

    /**
     * Unlike CameraX's, this constructor takes no cause, so none is set.
     */
    public ImageCaptureException(int imageCaptureError, String message) {
        super(message);
        mImageCaptureError = imageCaptureError;
    }
}
