// Stand-in for androidx.lifecycle.LifecycleEventObserver, renamed androidx.lifecycle.r_2 by R8.
package androidx.lifecycle;

public interface r_2 {
    void h(t_2 source, m_2 event);
}
