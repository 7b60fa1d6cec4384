package app.wann.support;

import kotlinx.coroutines.CoroutineScope;

/**
 * The owner of FutureLauncher's work: its scope (e.a) and the two operations kinds 0 and 1 run.
 */
public abstract class o0 {
    public final Host e;

    protected o0(CoroutineScope scope) {
        this.e = new Host(scope);
    }

    public abstract Object a(int first, int second) throws Exception;

    public abstract Object b(int first, int second) throws Exception;

    public static final class Host {
        public final CoroutineScope a;

        public Host(CoroutineScope scope) {
            this.a = scope;
        }
    }
}
