/*
 * Component factories that each wrap one qualified Executor from the container in a new coroutine
 * dispatcher. Kinds 0 to 3 select Background, Lightweight, Blocking and UiThread. create looks the
 * executor up again on every call, so two calls give two dispatchers over the same executor.
 */
package b7;

import app.camera.coroutines.ComponentContainer;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

/**
 * One factory per executor qualifier. The four shared instances cover kinds 0 to 3, and each call
 * looks the executor up again in the container.
 */
public final class ExecutorFactory implements ComponentFactory {
    /**
     * Shared instances; a new instance with the same kind behaves the same, since kind is its only
     * state.
     */
    public static final ExecutorFactory BACKGROUND = new ExecutorFactory(0);
    public static final ExecutorFactory LIGHTWEIGHT = new ExecutorFactory(1);
    public static final ExecutorFactory BLOCKING = new ExecutorFactory(2);
    public static final ExecutorFactory UI_THREAD = new ExecutorFactory(3);
    public final int kind;

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }

    // Wraps the executor registered under the qualifier selected by kind.
    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0: {
                // A new Qualified is built on each call, so the lookup relies on Qualified
                // comparing by value; a missing entry casts to null and is wrapped as is.
                Executor executor = (Executor) container.get(new Qualified(Background.class, Executor.class));
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            case 1: {
                Executor executor = (Executor) container.get(new Qualified(Lightweight.class, Executor.class));
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            case 2: {
                Executor executor = (Executor) container.get(new Qualified(Blocking.class, Executor.class));
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            // Kind 3 and any unexpected kind both use the UiThread qualifier, so this branch never
            // fails on an unknown value.
            default: {
                Executor executor = (Executor) container.get(new Qualified(UiThread.class, Executor.class));
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
        }
    }
}
