package app.backevent;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class e_2 implements LifecycleEventObserver {
    public final u_2 k;
    public final m_2 l;

    public e_2(u_2 backDispatcher, m_2 owner) {
        this.k = backDispatcher;
        this.l = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE passes the owner's OnBackInvokedDispatcher to k. All other lifecycle
        // events are ignored.
        if (event == Lifecycle.Event.ON_CREATE) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = this.l.getOnBackInvokedDispatcher();
            this.k.c(onBackInvokedDispatcher);
        }
    }
}
