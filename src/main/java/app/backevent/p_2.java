package app.backevent;

import java.util.concurrent.Executor;

/**
 * The fully-drawn reporter: the executor it reports on and the block that reports fully drawn.
 */
public final class p_2 {
    public final Executor a;
    public final e9.a_2 b;

    public p_2(Executor executor, e9.a_2 reportFullyDrawn) {
        this.a = executor;
        this.b = reportFullyDrawn;
    }
}
