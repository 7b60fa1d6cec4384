package app.backevent;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * The fully-drawn reporter: the executor it reports on and the block that reports fully drawn.
 */
public final class p_2 {
    public final Executor a;
    public final Function0<Object> b;

    public p_2(Executor executor, Function0<Object> reportFullyDrawn) {
        this.a = executor;
        this.b = reportFullyDrawn;
    }
}
