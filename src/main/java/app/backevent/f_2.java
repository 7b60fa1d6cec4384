package app.backevent;

import androidx.activity.ComponentActivity;

public final class f_2 implements Runnable {
    public final int k;
    public final ComponentActivity l;

    public f_2(ComponentActivity activity, int kind) {
        this.k = kind;
        this.l = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 invalidates the options menu, and any other kind runs m_2.m on the activity.
        switch (this.k) {
            case 0:
                this.l.invalidateOptionsMenu();
                break;
            default:
                m_2.m(this.l);
                break;
        }
    }
}
