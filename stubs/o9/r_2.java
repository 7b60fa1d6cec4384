// Stand-in for kotlinx.coroutines.CompletableDeferred, renamed o9.r_2 by R8: hands on to kotlinx's.
package o9;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class r_2 extends g0_2 {
    public r_2() {
        super(CompletableDeferredKt.CompletableDeferred(null));
    }

    // complete
    public boolean R(Object value) {
        return ((CompletableDeferred<Object>) a).complete(value);
    }

    // completeExceptionally
    public boolean e0(Throwable error) {
        return ((CompletableDeferred<Object>) a).completeExceptionally(error);
    }

    // cancel
    public void w(CancellationException cause) {
        a.cancel(cause);
    }
}
