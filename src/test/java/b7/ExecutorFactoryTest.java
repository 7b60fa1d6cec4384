package b7;

import static org.junit.Assert.assertEquals;

import app.camera.coroutines.k4_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import l6.r_2;

import org.junit.Test;

public class ExecutorFactoryTest {
    // Each kind's dispatcher runs work on the executor of its qualifier; an unknown kind is kind 3.
    @Test
    public void dispatchersRunOnTheirQualifiersExecutor() {
        List<String> ran = new ArrayList<>();
        Map<r_2, Object> components = new HashMap<>();
        Class<?>[] qualifiers = {k6.a_2.class, k6.c_2.class, k6.b_2.class, k6.d_2.class};
        for (Class<?> qualifier : qualifiers) {
            Executor executor = work -> {
                ran.add(qualifier.getSimpleName());
                work.run();
            };
            components.put(new r_2(qualifier, Executor.class), executor);
        }
        k4_2 container = new k4_2(components);
        int[] kinds = {0, 1, 2, 3, 7};
        for (int kind : kinds) {
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) new a_2(kind).e(container);
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("work"));
        }
        assertEquals(List.of("a_2", "work", "c_2", "work", "b_2", "work", "d_2", "work", "d_2", "work"), ran);
    }
}
