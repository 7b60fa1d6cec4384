/*
 * Runs a WorkRequest in the controller's scope. Each run makes its own deferred and attaches a
 * ChannelCloseHandler to it that holds the controller, the pending result and the request. It then
 * launches a block that completes the deferred with the work's value or exception.
 */
package app.wann.support;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.LaunchDefaults;

/**
 * The controller: runs a request's work in its scope and lets a ChannelCloseHandler settle the
 * pending result when the work ends.
 */
public final class RequestController {
    public final Host host;

    public RequestController(CoroutineScope scope) {
        this.host = new Host(scope);
    }

    public final void run(WorkRequest request, PendingResult pendingResult) {
        // Parentless and new for each run, so a rerun never sees an earlier run's outcome.
        CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
        deferred.invokeOnCompletion(new ChannelCloseHandler(this, deferred, pendingResult, request));
        LaunchDefaults.launch(this.host.scope, null, (scope, continuation) -> {
            try {
                // complete has no effect if the deferred was already cancelled.
                deferred.complete(request.work.call());
            } catch (Exception e) {
                deferred.completeExceptionally(e);
            }
            return Unit.INSTANCE;
        }, 3);
    }

    public static final class Host {
        public final CoroutineScope scope;

        public Host(CoroutineScope scope) {
            this.scope = scope;
        }
    }
}
