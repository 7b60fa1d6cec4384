// Stand-ins for kotlin.coroutines' Continuation<Any?> and EmptyCoroutineContext.
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias Resumable = Continuation<Any?>

object EmptyExecutionContext {
    val instance: CoroutineContext = EmptyCoroutineContext
}
