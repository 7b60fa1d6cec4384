package app.wann.support;

import kotlin.Unit;

/**
 * The controller: runs a request's work in its scope and lets a ChannelCloseHandler settle the
 * pending result when the work ends.
 */
public final class d2_2 {
    public final Host b;

    public d2_2(o9.a0_2 scope) {
        this.b = new Host(scope);
    }

    public final void a(o2_2 request, z1 pendingResult) {
        o9.r_2 deferred = new o9.r_2();
        deferred.invokeOnCompletion(new ChannelCloseHandler(this, deferred, pendingResult, request));
        o9.d0_2.r(this.b.e, null, (scope, continuation) -> {
            try {
                deferred.R(request.a.call());
            } catch (Exception e) {
                deferred.e0(e);
            }
            return Unit.INSTANCE;
        }, 3);
    }

    public static final class Host {
        public final o9.a0_2 e;

        public Host(o9.a0_2 scope) {
            this.e = scope;
        }
    }
}
