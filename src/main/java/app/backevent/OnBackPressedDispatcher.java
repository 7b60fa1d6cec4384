/*
 * Wraps a fallback Runnable and registers it as a platform back callback when BackInvokedObserver
 * hands over the activity's dispatcher.
 */
package app.backevent;

import android.window.OnBackInvokedDispatcher;

/**
 * The back dispatcher: back invoked on the platform dispatcher it is registered with runs the
 * fallback.
 */
public final class OnBackPressedDispatcher {
    public final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public final void setOnBackInvokedDispatcher(OnBackInvokedDispatcher dispatcher) {
        // No reference to the registered callback is kept, so nothing here unregisters it.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.fallbackOnBackPressed::run);
    }
}
