// Stand-in for kotlinx.coroutines' launch$default, which Java can't call: hands on to BuildersKt.launch.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class LaunchDefaults {
    // Bit 1 of the mask leaves the context to its default; the start is always the default one.
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2<Object, Object, Object> block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
