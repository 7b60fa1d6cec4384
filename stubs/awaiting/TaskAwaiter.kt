// Stand-in for the await of a camera query's future (kotlinx's CompletionStage.await).
package awaiting

import coroutines.bridge
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.Continuation
import kotlinx.coroutines.future.await

object TaskAwaiter {
    fun await(task: CompletableFuture<*>, cont: Continuation<Any?>): Any? = cont.bridge { task.await() }
}
