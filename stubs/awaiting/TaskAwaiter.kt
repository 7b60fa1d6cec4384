// Stand-in for the await of a camera query's future (kotlinx's CompletionStage.await).
package awaiting

import continuations.Resumable
import coroutines.bridge
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await

object TaskAwaiter {
    fun await(task: CompletableFuture<*>, cont: Resumable): Any? = cont.bridge { task.await() }
}
