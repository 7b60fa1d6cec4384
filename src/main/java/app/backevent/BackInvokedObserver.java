/*
 * Lifecycle observer that connects the back dispatcher to the activity's platform
 * OnBackInvokedDispatcher once the activity is created.
 */
package app.backevent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BackInvokedObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher backDispatcher;
    public final BaseActivity owner;

    public BackInvokedObserver(OnBackPressedDispatcher backDispatcher, BaseActivity owner) {
        this.backDispatcher = backDispatcher;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE passes the owner's OnBackInvokedDispatcher to the back dispatcher. All other
        // lifecycle events are ignored.
        if (event == Lifecycle.Event.ON_CREATE) {
            // LifecycleRegistry replays ON_CREATE to an observer added after creation, so an
            // observer LazyFactory adds to a running activity still registers here.
            this.backDispatcher.setOnBackInvokedDispatcher(this.owner.getOnBackInvokedDispatcher());
        }
    }
}
