package app.wann.support;

import java.util.concurrent.Callable;

/**
 * The request: the work to run.
 */
public final class Request {
    public final Callable<Object> work;

    public Request(Callable<Object> work) {
        this.work = work;
    }
}
