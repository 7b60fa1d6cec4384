// Stand-in for kotlinx.coroutines' BufferedChannel, renamed q9.h_2 by R8: hands on to the channel
// kotlinx's Channel(capacity, onBufferOverflow, onUndeliveredElement) makes. Java cannot implement
// Channel's value-class methods (trySend and the like), so this extends kotlinx's own class that
// implements Channel by delegation.
package q9;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelCoroutine;
import kotlinx.coroutines.channels.ChannelKt;

public class h_2<E> extends ChannelCoroutine<E> {
    public h_2(int capacity, Function1 onUndeliveredElement) {
        this(capacity, a_2.SUSPEND, onUndeliveredElement);
    }

    h_2(int capacity, a_2 onBufferOverflow, Function1 onUndeliveredElement) {
        super(EmptyCoroutineContext.INSTANCE, ChannelKt.Channel(capacity, BufferOverflow.valueOf(onBufferOverflow.name()),
                onUndeliveredElement == null ? null : element -> {
                    onUndeliveredElement.invoke(element);
                    return Unit.INSTANCE;
                }), true, true);
    }
}
