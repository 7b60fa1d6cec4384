/*
 * Builds a ComponentContainer with one recording Executor for each of four Firebase concurrency
 * qualifiers, then lets an ExecutorFactory of each kind create a CoroutineDispatcher from it. Each
 * executor logs its qualifier's simple name before running the task, so the order of entries in
 * ran shows which executor served every dispatch.
 */
package b7;

import static org.junit.Assert.assertEquals;

import app.camera.coroutines.ComponentContainer;

import com.google.firebase.annotations.concurrent.*;
import com.google.firebase.components.Qualified;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;

public class ExecutorFactoryTest {
    // Each kind's dispatcher runs work on the executor of its qualifier; an unknown kind is kind 3.
    @Test
    public void dispatchersRunOnTheirQualifiersExecutor() {
        List<String> ran = new ArrayList<>();
        Map<Qualified, Object> components = new HashMap<>();
        Class<?>[] qualifiers = {Background.class, Lightweight.class, Blocking.class, UiThread.class};
        for (Class<?> qualifier : qualifiers) {
            // The task runs inline on the calling thread, so ran grows in strict dispatch order
            // with nothing left to wait for.
            Executor executor = work -> {
                ran.add(qualifier.getSimpleName());
                work.run();
            };
            components.put(new Qualified(qualifier, Executor.class), executor);
        }
        var container = new ComponentContainer(components);
        // Kind 7 is outside 0 to 3; the last pair in the expected list shows it falls back to the
        // UiThread executor.
        int[] kinds = {0, 1, 2, 3, 7};
        for (int kind : kinds) {
            var dispatcher = (CoroutineDispatcher) new ExecutorFactory(kind).create(container);
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("work"));
        }
        assertEquals(List.of("Background", "work", "Lightweight", "work", "Blocking", "work", "UiThread", "work", "UiThread", "work"), ran);
    }
}
