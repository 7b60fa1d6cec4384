package app.wann.support;

import kotlin.Unit;

/**
 * The restart block: runs the request again through the controller. The new run completes the
 * pending result.
 */
public final class b2_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    private final d2_2 controller;
    private final o2_2 request;
    private final z1 pendingResult;

    // completion: the continuation R8's lambda class takes; launch gives the block its own.
    public b2_2(d2_2 controller, o2_2 request, z1 pendingResult, Object completion) {
        this.controller = controller;
        this.request = request;
        this.pendingResult = pendingResult;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        this.controller.a(this.request, this.pendingResult);
        return Unit.INSTANCE;
    }
}
