// Stand-ins for camera-pipe's capture session and processor (the host's camera device), its capture
// config, and the request queue with its pending captures.
package pipeline

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CompletableDeferred
import locks.SuspendingLock
import settings.CaptureParameters

class CaptureConfig

// Both calls return the CompletableResult the device completes with the capture's result.
interface CaptureProcessor {
    fun submit(requests: Map<*, *>, parameters: CaptureParameters): Any

    fun submitAll(config: CaptureConfig, requests: Map<*, *>): Any
}

class CaptureSession(val processor: CaptureProcessor) {
    companion object {
        fun processorOf(session: CaptureSession) = session.processor
    }
}

class PendingCapture {
    val result = CaptureOutcome()
}

class CaptureOutcome {
    val deferred = CompletableDeferred<Any?>()

    fun fail(e: Throwable) = deferred.completeExceptionally(e)
}

class RequestQueue {
    val mutex = SuspendingLock()
    val pendingRequests: Queue<PendingCapture> = ConcurrentLinkedQueue()
}
