package app.backevent;

import androidx.activity.ComponentActivity;

/**
 * Posted to the main thread by d_2: kind 0, the only one called, adds the back dispatcher's
 * lifecycle observer to the activity.
 */
public final class c_2 implements Runnable {
    public final ComponentActivity l;
    public final u_2 m;

    public c_2(int kind, ComponentActivity activity, u_2 backDispatcher) {
        this.l = activity;
        this.m = backDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.l.lifecycleRegistry.addObserver(new e_2(this.m, this.l));
    }
}
