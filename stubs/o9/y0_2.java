// Stand-in for kotlinx.coroutines' ExecutorCoroutineDispatcherImpl, renamed o9.y0_2 by R8: hands on
// to ExecutorsKt.from.
package o9;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class y0_2 extends CoroutineDispatcher {
    private final CoroutineDispatcher dispatcher;

    public y0_2(Executor executor) {
        dispatcher = ExecutorsKt.from(executor);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
