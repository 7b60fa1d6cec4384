// Stand-in for camera-pipe's PruningProcessingQueue: items sent to channel wait in pending until process
// runs them; on finishing the channel closes and the unprocessed items are handed back.
package processing

import channels.BufferedQueue
import containers.ArrayQueue

class PruningProcessingQueue(val process: suspend (Any?) -> Unit, private val onUnprocessed: (List<Any?>) -> Unit) {
    val pending = ArrayQueue()
    val channel = BufferedQueue()

    companion object {
        fun onFinished(queue: PruningProcessingQueue, cause: Throwable?) {
            queue.channel.channel.close(cause)
            queue.onUnprocessed(queue.pending.toList())
        }
    }
}
