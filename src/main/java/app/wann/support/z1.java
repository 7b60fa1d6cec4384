package app.wann.support;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * The pending result of a request, completed by the run that ends it.
 */
public final class z1 {
    public final CompletableDeferred<Object> d = CompletableDeferredKt.CompletableDeferred(null);
}
