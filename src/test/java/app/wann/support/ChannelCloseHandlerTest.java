/*
 * Runs a Callable through RequestController on the default coroutine dispatcher and checks how the
 * PendingResult it fills completes. run() wraps the work in a WorkRequest and hands the controller
 * a fresh PendingResult. It then exposes the result's deferred as a CompletableFuture, so each
 * case can block with a five-second timeout instead of suspending.
 */
package app.wann.support;

import static org.junit.Assert.*;

import androidx.camera.core.ImageCaptureException;

import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.future.FutureKt;

import org.junit.Test;

public class ChannelCloseHandlerTest {
    static Future<Object> run(Callable<Object> work) {
        var pending = new PendingResult();
        new RequestController(Dispatchers::getDefault).run(new WorkRequest(work), pending);
        return FutureKt.asCompletableFuture(pending.deferred);
    }

    // Code 3 runs the work again and its value ends the pending result; other errors fail it,
    // a cancelled work cancels it.
    @Test
    public void pendingResultFollowsTheWork() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        assertEquals("ok", run(() -> {
            // Only the first call throws code 3, so the second call's "ok" can only arrive if the
            // controller ran the work again; runs ends at 2 for that reason.
            if (runs.incrementAndGet() == 1) throw new ImageCaptureException(3, "closed");
            return "ok";
        }).get(5, TimeUnit.SECONDS));
        assertEquals(2, runs.get());
        var error = new ImageCaptureException(2, "failed");
        try {
            run(() -> { throw error; }).get(5, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            // assertSame shows the very exception object thrown by the work becomes the cause, not
            // a copy or wrapper.
            assertSame(error, e.getCause());
        }
        Future<Object> cancelled = run(() -> { throw new CancellationException(); });
        assertThrows(CancellationException.class, () -> cancelled.get(5, TimeUnit.SECONDS));
    }
}
