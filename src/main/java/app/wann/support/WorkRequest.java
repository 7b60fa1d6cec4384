/*
 * Holds the Callable that each RequestController run calls once.
 */
package app.wann.support;

import java.util.concurrent.Callable;

/**
 * The request: the work to run.
 */
public final class WorkRequest {
    public final Callable<Object> work;

    public WorkRequest(Callable<Object> work) {
        this.work = work;
    }
}
