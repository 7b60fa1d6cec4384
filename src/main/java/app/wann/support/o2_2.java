package app.wann.support;

import java.util.concurrent.Callable;

/**
 * The request: the work to run.
 */
public final class o2_2 {
    public final Callable<Object> a;

    public o2_2(Callable<Object> work) {
        this.a = work;
    }
}
