/*
 * Main-thread task that LazyFactory posts when it builds the back dispatcher off the main thread;
 * running it registers the same BackInvokedObserver that the main-thread path adds directly.
 */
package app.backevent;

import androidx.activity.ComponentActivity;

/**
 * Posted to the main thread by LazyFactory: kind 0, the only one called, adds the back dispatcher's
 * lifecycle observer to the activity.
 */
public final class AddBackObserver implements Runnable {
    public final ComponentActivity activity;
    public final OnBackPressedDispatcher backDispatcher;

    /**
     * kind is not stored, so every instance does the same thing.
     */
    public AddBackObserver(int kind, ComponentActivity activity, OnBackPressedDispatcher backDispatcher) {
        this.activity = activity;
        this.backDispatcher = backDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.lifecycleRegistry.addObserver(new BackInvokedObserver(this.backDispatcher, this.activity));
    }
}
