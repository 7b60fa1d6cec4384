// Stand-in for camera-pipe's PruningProcessingQueue: items sent to channel wait in pending until process
// runs them; on finishing the channel closes and the unprocessed items are handed back.
package processing

import channels.BufferedChannel

class PruningProcessingQueue(val process: suspend (Any?) -> Unit, private val onUnprocessed: (List<Any?>) -> Unit) {
    val pending = ArrayDeque<Any?>()
    val channel = BufferedChannel()

    companion object {
        fun onFinished(queue: PruningProcessingQueue, cause: Throwable?) {
            val channel = queue.channel.channel
            channel.close(cause)
            // Items the channel accepted but the loop never received follow the pending ones.
            val unprocessed = queue.pending.toMutableList()
            while (true) {
                val next = channel.tryReceive()
                if (!next.isSuccess) break
                unprocessed.add(next.getOrThrow())
            }
            queue.onUnprocessed(unprocessed)
        }
    }
}
