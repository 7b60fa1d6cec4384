/*
 * Base for owners whose two int-pair operations OperationBlock runs, a for kind 0 and b for any
 * other kind; Host only carries the scope to launch them in.
 */
package app.wann.support;

import kotlinx.coroutines.CoroutineScope;

/**
 * The owner of FutureLauncher's work: its scope (host.scope) and the two operations kinds 0 and 1
 * run.
 */
public abstract class FutureOwner {
    public final Host host;

    protected FutureOwner(CoroutineScope scope) {
        this.host = new Host(scope);
    }

    public abstract Object a(int first, int second) throws Exception;

    public abstract Object b(int first, int second) throws Exception;

    public static final class Host {
        public final CoroutineScope scope;

        public Host(CoroutineScope scope) {
            this.scope = scope;
        }
    }
}
