// Stand-in for androidx.concurrent.futures.ResolvableFuture: a Guava AbstractFuture anyone may
// resolve.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Only set is public here; the real one also makes setException and setFuture public.
 */
public final class ResolvableFuture extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
