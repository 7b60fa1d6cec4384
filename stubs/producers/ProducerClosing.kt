// Stand-in for kotlinx.coroutines' ProducerScope.awaitClose.
package producers

import channels.ProducerCoroutine
import coroutines.bridge
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object ProducerClosing {
    // Suspends until the producer's channel closes or the producer is cancelled, then runs block.
    fun awaitClose(producer: ProducerCoroutine, block: () -> Unit, cont: Continuation<Any?>): Any? = cont.bridge {
        // Unlike kotlinx, this skips the check that the caller is the producer's own coroutine.
        try {
            suspendCancellableCoroutine<Unit> { waiting -> producer.invokeOnClose { waiting.resume(Unit) } }
        } finally {
            block()
        }
    }
}
