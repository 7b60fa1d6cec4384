/*
 * Builds a BackEvent that also carries a frame time, finding the five-argument constructor by
 * reflection on each call.
 */
package app.backevent;

import android.window.BackEvent;

public final class BackEventApi36 {
    // The API 36 BackEvent with frame time. The API 35 framework this builds against lacks that
    // constructor, so it is looked up at run time.
    public static BackEvent newBackEvent(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
        try {
            return BackEvent.class.getConstructor(float.class, float.class, float.class, int.class, long.class)
                    .newInstance(touchX, touchY, progress, swipeEdge, frameTimeMillis);
        } catch (ReflectiveOperationException e) {
            // A missing constructor and a constructor that throws both surface as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
