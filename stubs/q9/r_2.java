// Stand-in for kotlinx.coroutines' ConflatedBufferedChannel, renamed q9.r_2 by R8: a buffer that
// drops elements on overflow as onBufferOverflow says, instead of suspending the sender.
package q9;

import kotlin.jvm.functions.Function1;

public class r_2<E> extends h_2<E> {
    public r_2(int capacity, a_2 onBufferOverflow, Function1 onUndeliveredElement) {
        super(capacity, onBufferOverflow, onUndeliveredElement);
    }
}
