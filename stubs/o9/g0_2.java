// Stand-in for kotlinx.coroutines.Deferred, renamed o9.g0_2 by R8: hands on to a kotlinx Deferred.
package o9;

import kotlin.jvm.functions.Function1;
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

    public final void invokeOnCompletion(Function1<? super Throwable, ?> handler) {
        a.invokeOnCompletion(error -> {
            handler.invoke(error);
            return kotlin.Unit.INSTANCE;
        });
    }
}
