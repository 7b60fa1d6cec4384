/*
 * Pairs the executor and the block that LazyFactory kind 1 builds; the block is a kind 0
 * LazyFactory, which calls reportFullyDrawn and returns Unit.
 */
package app.backevent;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * The fully-drawn reporter: the executor it reports on and the block that reports fully drawn.
 */
public final class FullyDrawnReporter {
    public final Executor executor;
    public final Function0<Object> reportFullyDrawn;

    public FullyDrawnReporter(Executor executor, Function0<Object> reportFullyDrawn) {
        this.executor = executor;
        this.reportFullyDrawn = reportFullyDrawn;
    }
}
