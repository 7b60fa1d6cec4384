/*
 * Holds one parentless CompletableDeferred that a request run settles; it completes at most once.
 */
package app.wann.support;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * The pending result of a request, completed by the run that ends it.
 */
public final class PendingResult {
    public final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
}
