// Stand-ins for kotlinx.coroutines' launch builder (returning a Deferred) and CompletableDeferred;
// they hand on to kotlinx.
package jobs

import coroutines.bridge
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class AwaitableResult(private val deferred: Deferred<Any?>) {
    val isCancelled: Boolean
        get() = deferred.isCancelled

    val onAwait
        get() = deferred.onAwait
}

class CompletableResult {
    val deferred = CompletableDeferred<Any?>()

    fun complete(value: Any?) = deferred.complete(value)

    fun await(cont: Continuation<Any?>): Any? = cont.bridge { deferred.await() }
}

object Builders {
    // The mask marks the defaulted arguments; a null context is the empty one.
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend (Any?) -> Any?, mask: Int) =
        AwaitableResult(scope.async(context ?: EmptyCoroutineContext) { block(this) })
}
