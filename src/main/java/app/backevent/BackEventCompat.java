/*
 * Holds an immutable snapshot of a back gesture (touch position, progress, swipe edge and frame
 * time) copied from a BackEventData, turns it into a platform BackEvent, and prints all five
 * fields for debugging.
 */
package app.backevent;

import android.os.Build;
import android.window.BackEvent;

import app.camera.coroutines.ApiOutlines;

public final class BackEventCompat {
    public final long frameTimeMillis;
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Copies each field of y2.BackEventData one to one, without conversion.
     */
    public BackEventCompat(y2.BackEventData backEvent) {
        this.touchX = backEvent.touchX;
        this.touchY = backEvent.touchY;
        this.progress = backEvent.progress;
        this.swipeEdge = backEvent.swipeEdge;
        this.frameTimeMillis = backEvent.frameTimeMillis;
    }

    public final BackEvent toBackEvent() {
        BackEvent backEvent;
        // Below API level 36 the platform event is built from four values and frameTimeMillis is
        // dropped; from level 36 on all five fields are passed.
        if (Build.VERSION.SDK_INT < 36) {
            ApiOutlines.markApiCall();
            backEvent = ApiOutlines.newBackEvent(this.swipeEdge, this.touchX, this.touchY, this.progress);
        } else {
            ApiOutlines.markApiCall();
            backEvent = BackEventApi36.newBackEvent(this.touchX, this.touchY, this.progress, this.swipeEdge, this.frameTimeMillis);
        }
        return backEvent;
    }

    @Override
    public final String toString() {
        return "BackEventCompat(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
    }
}
