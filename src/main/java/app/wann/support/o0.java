package app.wann.support;

/**
 * The owner of FutureLauncher's work: its scope (e.a) and the two operations kinds 0 and 1 run.
 */
public abstract class o0 {
    public final Host e;

    protected o0(o9.a0_2 scope) {
        this.e = new Host(scope);
    }

    public abstract Object a(int first, int second) throws Exception;

    public abstract Object b(int first, int second) throws Exception;

    public static final class Host {
        public final o9.a0_2 a;

        public Host(o9.a0_2 scope) {
            this.a = scope;
        }
    }
}
