// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter: its Completer and the SafeFuture
// the completer resolves, a Guava AbstractFuture.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.AbstractFuture;

public final class CallbackToFutureAdapter {
    /**
     * The real Completer fails its future when it is collected unset; this one has fields only and
     * never does.
     */
    public static final class Completer {
        public Object tag;
        public SafeFuture future;
        public ResolvableFuture cancellationFuture;
    }

    public static final class SafeFuture extends AbstractFuture<Object> {
        private final Completer completer;

        public SafeFuture(Completer completer) {
            this.completer = completer;
        }

        @Override
        public boolean set(Object value) {
            return super.set(value);
        }

        @Override
        public boolean setException(Throwable error) {
            return super.setException(error);
        }

        // A cancelled future resolves its completer's cancellation future.
        @Override
        protected void afterDone() {
            if (isCancelled()) {
                completer.cancellationFuture.set(null);
            }
        }
    }
}
