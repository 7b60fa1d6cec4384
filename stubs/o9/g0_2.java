// Stand-in for kotlinx.coroutines.Deferred, renamed o9.g0_2 by R8: hands on to a kotlinx Deferred.
package o9;

import kotlinx.coroutines.Deferred;

public class g0_2 {
    public final Deferred<Object> a;

    public g0_2(Deferred<Object> deferred) {
        a = deferred;
    }

    // getCompleted
    public final Object f() {
        return a.getCompleted();
    }

    public final void invokeOnCompletion(e9.l_2 handler) {
        a.invokeOnCompletion(error -> {
            handler.f(error);
            return r8.m_2.a;
        });
    }
}
