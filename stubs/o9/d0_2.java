// Stand-in for kotlinx.coroutines' BuildersKt, renamed o9.d0_2 by R8: hands on to launch.
package o9;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class d0_2 {
    // launch$default: bit 1 of the mask leaves the context to its default; the start is always the
    // default one.
    public static Job r(a0_2 scope, CoroutineContext context, Function2<Object, Object, Object> block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
