/*
 * Checks that FutureLauncher binds a FutureOwner to two int arguments and exposes the owner's a
 * and b operations as futures completed on the default dispatcher. The anonymous owner gives each
 * operation a result that is easy to trace back to its arguments, and b a failure path.
 */
package app.wann.support;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class FutureLauncherTest {
    // a() and b() complete with the owner's kind-0 and kind-1 results; a throwing operation fails
    // its future.
    @Test
    public void futuresCompleteWithTheOwnersOperations() throws Exception {
        IOException error = new IOException("no camera");
        var owner = new FutureOwner(Dispatchers::getDefault) {
            public Object a(int first, int second) {
                return first + second;
            }

            public Object b(int first, int second) throws IOException {
                if (first > second) throw error;
                return first * second;
            }
        };
        // a adds the bound arguments, 2 + 3 = 5, while b on the next line multiplies them, 2 * 3 =
        // 6.
        assertEquals(5, new FutureLauncher(owner, 2, 3).a().get(5, TimeUnit.SECONDS));
        assertEquals(6, new FutureLauncher(owner, 2, 3).b().get(5, TimeUnit.SECONDS));
        try {
            // With first 3 above second 2, b throws the shared IOException, which reaches get() as
            // the ExecutionException's cause.
            new FutureLauncher(owner, 3, 2).b().get(5, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
    }
}
