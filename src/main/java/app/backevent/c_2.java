package app.backevent;

import q2.x_2;

/**
 * Posted to the main thread by d_2: kind 0, the only one called, adds the back dispatcher's
 * lifecycle observer to the activity.
 */
public final class c_2 implements Runnable {
    public final x_2 l;
    public final u_2 m;

    public c_2(int kind, x_2 activity, u_2 backDispatcher) {
        this.l = activity;
        this.m = backDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.l.k.a(new e_2(this.m, this.l));
    }
}
