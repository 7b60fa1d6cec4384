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
public final class d2_2 {
    public final Host b;

    public d2_2(CoroutineScope scope) {
        this.b = new Host(scope);
    }

    public final void a(o2_2 request, z1 pendingResult) {
        CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
        deferred.invokeOnCompletion(new ChannelCloseHandler(this, deferred, pendingResult, request));
        LaunchDefaults.launch(this.b.e, null, (scope, continuation) -> {
            try {
                deferred.complete(request.a.call());
            } catch (Exception e) {
                deferred.completeExceptionally(e);
            }
            return Unit.INSTANCE;
        }, 3);
    }

    public static final class Host {
        public final CoroutineScope e;

        public Host(CoroutineScope scope) {
            this.e = scope;
        }
    }
}
