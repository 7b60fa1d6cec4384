// The parts of the camera code that CameraCoroutine's blocks use: the backend and its cameras, the
// open session with its listener, the event collector and the small blocks the merged file builds.
package app.camera.coroutines

import channels.BufferedChannel
import channels.ProducerCoroutine
import coroutines.bridge
import device.CameraDeviceOpener
import device.CameraError
import flowimpl.BufferedFlowBase
import flows.FlowCollectorTarget
import jobs.CompletableResult
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.SharingCommand
import processing.PruningProcessingQueue

/**
 * One backend owns one DeviceManager, and with it one shutdownSignal and one request channel, so
 * everything holding the backend shares them.
 */
class Camera2Backend(val cameras: List<CameraHandle>) {
    val lock = Any()
    val deviceManager = DeviceManager()

    class DeviceManager {
        val controller = Controller()
        val requests = Requests()
    }

    class Controller {
        val lifecycle = Lifecycle()
    }

    class Lifecycle {
        /**
         * A CompletableDeferred completes only once; the shutdown run has completed it by the time
         * its close-all request reaches the channel.
         */
        val shutdownSignal = CompletableDeferred<Unit>()
    }

    // The device manager's request queue.
    class Requests {
        /**
         * Closing this channel makes shutdown's close-all request fail; shutdown logs "Camera
         * close all request failed!" and returns without waiting.
         */
        val channel = BufferedChannel()
    }
}

// An open camera; closed completes with whether it closed cleanly.
class CameraHandle(private val name: String) {
    /**
     * For example, completing c2 with false makes shutdown log "Failed to await closure from c2!",
     * while c1 completed with true logs nothing.
     */
    val closed = CompletableDeferred<Boolean>()

    fun awaitClosed(cont: Continuation<Any?>): Any? = cont.bridge { closed.await() }

    override fun toString() = name
}

class CloseAllCamerasRequest {
    /**
     * Shutdown waits on this result after sending the request, so it stays active until something
     * completes it.
     */
    val deferred = CompletableResult()
}

class CameraOpenSession(val opener: CameraDeviceOpener)

fun interface CameraStateListener {
    fun onClosed(camera: Any?, event: CameraClosedEvent)
}

/**
 * A data class, so events compare by value; a CAMERA_IN_USE open failure gives (CAMERA2_EXCEPTION,
 * CameraError(4), that exception, 2).
 */
data class CameraClosedEvent(val reason: CloseReason, val error: CameraError?, val cause: Throwable?, val kind: Int)

enum class CloseReason { CAMERA2_EXCEPTION }

fun interface EventListener {
    fun onEvent(cameraId: String, event: Any?)
}

class EventCollector(kind: Int, private val cameraId: String, private val listener: EventListener) : FlowCollectorTarget {
    /**
     * Each value goes to the listener with the fixed camera id, in emit order; the kind argument
     * is not kept.
     */
    override suspend fun emit(value: Any?) = listener.onEvent(cameraId, value)
}

// The pruning loop's receive clause: a received item waits in pending.
class ReceiveTask(private val queue: PruningProcessingQueue, completion: Continuation<Any?>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(item: Any?) = queue.pending.add(item)
}

// The pruning loop's clause on the running job: once it ends, the slot is free.
class JobWatchTask(private val activeJob: Ref.ObjectRef<Any?>, completion: Continuation<Any?>?, kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(result: Any?): Any? {
        // Clearing the shared slot is what lets the next pending item start; the job's result
        // passes through unchanged.
        activeJob.element = null
        return result
    }
}

// A launched block: processes one pruning-queue item, or (kind 7) collects a buffered flow into its producer.
class ScopedTask(private val target: Any, private val item: Any?, completion: Continuation<Any?>?) : suspend (Any?) -> Unit {
    constructor(flow: BufferedFlowBase, completion: Continuation<Any?>?, kind: Int) : this(flow, null, completion)

    override suspend fun invoke(scope: Any?) = when (target) {
        is BufferedFlowBase -> target.collectTo(scope as ProducerCoroutine)
        else -> (target as PruningProcessingQueue).process(item)
    }
}

// dropWhile's predicate in the sharing commands: drop until the first START.
class FlowTransform(arity: Int, completion: Continuation<Any?>?, kind: Int) : suspend (Any?) -> Boolean {
    /**
     * For example, with STOP, START, STOP the first STOP is dropped, and START and the later STOP
     * pass.
     */
    override suspend fun invoke(command: Any?) = command != SharingCommand.START
}

// first's predicate for lazy sharing: a subscriber has come.
class CountCondition(arity: Int, completion: Continuation<Any?>?, kind: Int) : suspend (Any?) -> Boolean {
    /**
     * A count of 0 keeps waiting and any positive count ends the wait; a value that is not an Int
     * fails the cast.
     */
    override suspend fun invoke(count: Any?) = count as Int > 0
}
