/*
 * Static helpers for the back-event path: an empty call marker and a maker for the four-argument
 * BackEvent.
 */
package app.camera.coroutines;

import android.window.BackEvent;

public final class ApiOutlines {
    // Marks the start of an outlined API call; there is nothing to do.
    public static void markApiCall() {
    }

    // The BackEvent of API 34/35, without frame time.
    public static BackEvent newBackEvent(int swipeEdge, float touchX, float touchY, float progress) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }
}
