// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture, renamed r1.l_2 by R8:
// a Guava AbstractFuture that its completer resolves.
package r1;

import com.google.common.util.concurrent.AbstractFuture;

public final class l_2 extends AbstractFuture<Object> implements s5.c_2 {
    private final i completer;

    public l_2(i completer) {
        this.completer = completer;
    }

    // set
    public boolean a(Object value) {
        return set(value);
    }

    // setException
    public boolean b(Throwable error) {
        return setException(error);
    }

    // A cancelled future resolves its completer's cancellation future.
    @Override
    protected void afterDone() {
        if (isCancelled()) {
            completer.c.set(null);
        }
    }
}
