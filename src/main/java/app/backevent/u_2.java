package app.backevent;

import android.window.OnBackInvokedDispatcher;

/**
 * The back dispatcher: back invoked on the platform dispatcher it is registered with runs the
 * fallback.
 */
public final class u_2 {
    public final Runnable a;

    public u_2(Runnable fallback) {
        this.a = fallback;
    }

    public final void c(OnBackInvokedDispatcher dispatcher) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.a::run);
    }
}
