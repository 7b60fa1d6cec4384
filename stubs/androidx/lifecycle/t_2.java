// Stand-in for androidx.lifecycle.LifecycleOwner, renamed androidx.lifecycle.t_2 by R8.
package androidx.lifecycle;

public interface t_2 {
}
