/*
 * Coroutine block that calls RequestController.run again with the same request and pending result,
 * so the rerun gets a fresh deferred but reports to the same pending result.
 */
package app.wann.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart block: runs the request again through the controller. The new run completes the
 * pending result.
 */
public final class RestartBlock implements Function2<Object, Object, Object> {
    private final RequestController controller;
    private final WorkRequest request;
    private final PendingResult pendingResult;

    // completion: the continuation R8's lambda class takes; launch gives the block its own.
    public RestartBlock(RequestController controller, WorkRequest request, PendingResult pendingResult, Object completion) {
        // The completion argument is not stored, and invoke ignores its own arguments too.
        this.controller = controller;
        this.request = request;
        this.pendingResult = pendingResult;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        this.controller.run(this.request, this.pendingResult);
        return Unit.INSTANCE;
    }
}
