package app.camera.coroutines;

import android.window.BackEvent;

public final class b0_2 {
    // Marks the start of an outlined API call; there is nothing to do.
    public static void k() {
    }

    // The BackEvent of API 34/35, without frame time.
    public static BackEvent j(int swipeEdge, float touchX, float touchY, float progress) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }
}
