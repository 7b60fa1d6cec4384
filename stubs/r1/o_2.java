// Stand-in for androidx.concurrent.futures.ResolvableFuture, renamed r1.o_2 by R8: a Guava
// AbstractFuture anyone may resolve.
package r1;

import com.google.common.util.concurrent.AbstractFuture;

public final class o_2 extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
