package app.backevent;

import android.window.OnBackInvokedDispatcher;

public final class e_2 implements androidx.lifecycle.r_2 {
    public final u_2 k;
    public final m_2 l;

    public e_2(u_2 backDispatcher, m_2 owner) {
        this.k = backDispatcher;
        this.l = owner;
    }

    @Override // androidx.lifecycle.r_2
    public final void h(androidx.lifecycle.t_2 source, androidx.lifecycle.m_2 event) {
        // Only ON_CREATE passes the owner's OnBackInvokedDispatcher to k. All other lifecycle
        // events are ignored.
        if (event == androidx.lifecycle.m_2.ON_CREATE) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = this.l.getOnBackInvokedDispatcher();
            this.k.c(onBackInvokedDispatcher);
        }
    }
}
