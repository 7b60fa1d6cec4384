/*
 * Robolectric tests that run CameraCoroutine blocks by kind against small fakes and check what
 * each produces. The cases cover shutdown order and logging, event delivery, open-failure reports,
 * one-at-a-time pruning and callback-backed flows. They also cover channel sends, shared-flow
 * commands and start strategies, camera-set updates, capture submission and queue reset. Most
 * tests run inside runBlocking, and until() lets them wait for work on the same thread without
 * sleeping.
 */
package app.camera.coroutines

import android.app.Activity
import android.hardware.camera2.CameraAccessException
import androidx.window.layout.WindowInfoTrackerImpl
import androidx.window.layout.adapter.WindowBackend
import channels.*
import coroutines.runBlock
import device.CameraError
import events.CameraEventSource
import flowimpl.ChannelFlowTransformLatest
import flows.CallbackFlowBuilder
import flows.FlowSource
import flows.SharedFlowImpl
import flows.SharingStarted
import imaging.CaptureFailedException
import java.io.IOException
import jobs.CompletableResult
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import pipeline.CaptureConfig
import pipeline.CaptureProcessor
import pipeline.CaptureSession
import pipeline.PendingCapture
import pipeline.RequestQueue
import presence.PipePresenceSource
import processing.PruningProcessingQueue
import settings.CaptureParameters

@RunWith(RobolectricTestRunner::class)
class CameraCoroutineTest {
    /**
     * Checks done after each yield so other coroutines on the same thread can make progress; after
     * 5 s withTimeout throws TimeoutCancellationException and the test fails.
     */
    private suspend fun until(done: () -> Boolean) = withTimeout(5000) { while (!done()) yield() }

    /**
     * Matches whole messages logged under tag CXCP in Robolectric's captured log.
     */
    private fun logged(text: String) = ShadowLog.getLogsForTag("CXCP").any { it.msg == text }

    @Test
    fun shutdownAwaitsEachCameraThenClosesAll() = runBlocking {
        val cameras = listOf(CameraHandle("c1"), CameraHandle("c2"))
        val backend = Camera2Backend(cameras)
        // UNDISPATCHED runs shutdown up to its first suspension at once, so it is already waiting
        // on the cameras when they complete below.
        val shutdown = launch(start = CoroutineStart.UNDISPATCHED) { CameraCoroutine(backend, null, 0).runBlock(null) }
        cameras[0].closed.complete(true)
        // c2 closing uncleanly should give exactly one failure message, for c2.
        cameras[1].closed.complete(false)
        // Suspends until shutdown sends its close-all request; the timeout turns a hang into a
        // failure.
        val request = withTimeout(5000) { backend.deviceManager.requests.channel.channel.receive() }
        assertTrue(logged("Failed to await closure from c2!") && !logged("Failed to await closure from c1!"))
        assertTrue(backend.deviceManager.controller.lifecycle.shutdownSignal.isCompleted)
        // Still active because shutdown waits for the request's result.
        assertTrue(shutdown.isActive)
        (request as CloseAllCamerasRequest).deferred.complete(Unit)
        shutdown.join()
        // A refused request completes at once.
        val refused = Camera2Backend(emptyList())
        refused.deviceManager.requests.channel.channel.close()
        // Returns although nothing completes any request, since the send itself failed.
        CameraCoroutine(refused, null, 0).runBlock(null)
        assertTrue(logged("Camera close all request failed!"))
    }

    @Test
    fun cameraEventsReachTheListenerInOrder() {
        val seen = ArrayList<String>()
        val source = CameraEventSource(listOf("opened", "closed"))
        runBlocking { CameraCoroutine(source, "0", EventListener { id, e -> seen += "$id:$e" }, null, 1).runBlock(null) }
        assertEquals(listOf("0:opened", "0:closed"), seen)
    }

    @Test
    fun failedOpenIsReportedWhenItHasACode() = runBlocking {
        val closed = ArrayList<CameraClosedEvent>()
        val inUse = CameraAccessException(CameraAccessException.CAMERA_IN_USE)
        for (error in listOf(inUse, IllegalStateException())) {
            // The opener throws on every open, so each pass exercises only the failure path.
            val session = CameraOpenSession { _, _ -> throw error }
            CameraCoroutine(session, "0", CameraStateListener { _, e -> closed += e }, null, 2).runBlock(null)
        }
        // One event only: the IllegalStateException has no camera error code and produces none,
        // and neither exception escapes runBlock.
        assertEquals(listOf(CameraClosedEvent(CloseReason.CAMERA2_EXCEPTION, CameraError(4), inUse, 2)), closed)
    }

    @Test
    fun pruningQueueRunsOneItemAtATime() {
        val ran = ArrayList<Any?>()
        val left = ArrayList<Any?>()
        var running = 0
        val queue = PruningProcessingQueue({
            // running counts items in progress; a second item starting before the first finished
            // would fail this check.
            check(running++ == 0)
            // The yield gives the loop a chance to start the next item early, which the check
            // above would then catch.
            yield()
            if (it == "bad") throw IOException()
            ran += it
            running--
        }, { left.addAll(it) })
        // All four items are queued before the loop starts.
        for (item in listOf("a", "b", "bad", "c")) queue.channel.trySend(item)
        // The IOException from bad ends the loop and escapes runBlocking, so runCatching catches
        // it.
        val failure = runCatching { runBlocking { supervisorScope { CameraCoroutine(queue, null, 3).runBlock(this) } } }
        assertTrue(failure.exceptionOrNull() is IOException && logged("Encountered exception during processing"))
        assertEquals(listOf("a", "b"), ran)
        // c was never processed and went to the leftover callback; the loop stopped at bad.
        assertEquals(listOf("c"), left)
        assertTrue(queue.channel.channel.isClosedForSend)
        // Cancelling the scope ends the loop normally.
        val idle = PruningProcessingQueue({}, {})
        runBlocking {
            val job = launch { CameraCoroutine(idle, null, 3).runBlock(this) }
            // Lets the loop start and suspend waiting for items before the cancel.
            yield()
            job.cancelAndJoin()
        }
        assertTrue(idle.channel.channel.isClosedForSend && logged("PruningProcessingQueue: Scope cancelled"))
        // An item still in the channel when a cancelled scope ends the loop is handed back too.
        val late = PruningProcessingQueue({}, { left.addAll(it) })
        late.channel.trySend("d1")
        // The scope is cancelled before the call, so d1 is never processed, only handed back; it
        // follows c from the first case because left is shared.
        runBlocking { CameraCoroutine(late, null, 3).runBlock(CoroutineScope(Job().apply { cancel() })) }
        assertEquals(listOf("c", "d1"), left)
    }

    @Test
    fun layoutCallbackFeedsTheFlowUntilCancelled() = runBlocking {
        val backend = WindowBackend()
        val activity = Activity()
        val layouts = CallbackFlowBuilder(CameraCoroutine(WindowInfoTrackerImpl(backend), activity, null, 4))
        val seen = ArrayList<Any?>()
        // UNDISPATCHED starts collecting at once; until then waits for the callback to be
        // registered before anything is reported.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { layouts.collect { seen += it } }
        until { backend.callbacks.isNotEmpty() }
        backend.report(activity, "L1")
        backend.report(activity, "L2")
        until { seen.size == 2 }
        assertEquals(listOf("L1", "L2"), seen)
        job.cancelAndJoin()
        // Cancelling the collector removes the callback from the backend.
        assertTrue(backend.callbacks.isEmpty())
    }

    @Test
    fun sendGivesItsResult() = runBlocking {
        // Capacity 1 lets the send of x complete without a receiver.
        val channel = Channel<Any?>(1)
        assertEquals(ChannelResult(Unit), CameraCoroutine(SendTarget(channel), "x", null, 5).runBlock(this))
        assertEquals("x", channel.receive())
        val cause = IOException()
        channel.close(cause)
        // A closed channel gives a Closed result carrying the cause instead of throwing.
        assertEquals(ChannelResult(ChannelResult.Closed(cause)), SendTarget(channel).trySendBlocking("y"))
    }

    @Test
    fun sharingCommandsCollectOrResetIndices() = runBlocking {
        // A replay of 5 keeps both emitted values in replayCache.
        val shared = SharedFlowImpl(MutableSharedFlow(5))
        val upstream = FlowSource { it.emit(1); it.emit(2) }
        CameraCoroutine(upstream, shared, null, 6).runBlock(SharingCommand.START)
        assertEquals(listOf<Any?>(1, 2), shared.flow.replayCache)
        CameraCoroutine(upstream, shared, null, 6).runBlock(SharingCommand.STOP)
        // STOP leaves the replay cache as it was.
        assertEquals(listOf<Any?>(1, 2), shared.flow.replayCache)
        CameraCoroutine(upstream, shared, null, 6).runBlock(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        assertTrue(shared.flow.replayCache.isEmpty())
    }

    @Test
    fun sharingStartsByStrategy() = runBlocking {
        val upstream = FlowSource { it.emit(1) }
        val eager = SharedFlowImpl(MutableSharedFlow(1))
        // Eagerly starts at once; join returns because upstream ends after one value.
        eager.launchSharing(this, upstream, SharingStarted.Eagerly).join()
        assertEquals(listOf<Any?>(1), eager.flow.replayCache)
        val lazy = SharedFlowImpl(MutableSharedFlow(1))
        val lazyJob = lazy.launchSharing(this, upstream, SharingStarted.Lazily)
        yield()
        // Lazily has not started yet, so nothing is collected or replayed.
        assertTrue(lazy.flow.replayCache.isEmpty())
        // first subscribes, which starts sharing and receives the value.
        assertEquals(1, lazy.flow.first())
        lazyJob.join()
        // Another strategy: START on the first subscriber only once, reset when the last one leaves.
        var starts = 0
        val shared = SharedFlowImpl(MutableSharedFlow(1))
        // The upstream never finishes, so starts counts how often sharing began.
        val job = shared.launchSharing(this, FlowSource { starts++; it.emit(1); awaitCancellation() }, SharingStarted(0, 0))
        val subscribers = List(2) { launch(start = CoroutineStart.UNDISPATCHED) { shared.flow.collect {} } }
        until { starts == 1 && shared.flow.subscriptionCount.value == 2 && shared.flow.replayCache == listOf(1) }
        subscribers.forEach { it.cancelAndJoin() }
        until { shared.flow.replayCache.isEmpty() }
        // Two subscribers still gave only one start.
        assertEquals(1, starts)
        job.cancelAndJoin()
    }

    @Test
    fun firstCameraSetQueriesLaterSetsUpdate() = runBlocking {
        val source = PipePresenceSource { listOf("0", "1") }
        val firstSet = Ref.BooleanRef().apply { element = true }
        // On the first set the source is queried, so cameras becomes its full list, not the one
        // passed in.
        CameraCoroutine(source, firstSet, null, 8).runBlock(listOf("0"))
        assertEquals(listOf("0", "1"), source.cameras)
        assertFalse(firstSet.element)
        CameraCoroutine(source, firstSet, null, 8).runBlock(listOf("1"))
        // Later sets are stored as given.
        assertEquals(listOf("1"), source.cameras)
        val stopped = PipePresenceSource { listOf("2") }.apply { monitoring.set(false) }
        firstSet.element = true
        CameraCoroutine(stopped, firstSet, null, 8).runBlock(listOf("2"))
        // With monitoring off nothing is stored and firstSet stays true.
        assertTrue(stopped.cameras == null && firstSet.element)
    }

    @Test
    fun bufferedFlowReachesItsCollector() = runBlocking {
        val tens = ChannelFlowTransformLatest({ out, v -> out.emit(v as Int * 10) }, flowOf(1, 2), EmptyCoroutineContext, -3, BufferOverflow.SUSPEND)
        // Each value is multiplied by ten, and order is kept.
        assertEquals(listOf<Any?>(10, 20), tens.toList())
    }

    @Test
    fun submitAndSubmitAllReturnTheAwaitedResult() = runBlocking {
        val result = CompletableResult()
        val session = CaptureSession(object : CaptureProcessor {
            override fun submit(requests: Map<*, *>, parameters: CaptureParameters) = result
            override fun submitAll(config: CaptureConfig, requests: Map<*, *>) = result
        })
        val submit = async { CameraCoroutine(session, null, emptyMap<Any, Any>(), CaptureParameters(), 10).runBlock(null) }
        val submitAll = async { CameraCoroutine(session, null, CaptureConfig(), emptyMap<Any, Any>(), 11).runBlock(null) }
        // Lets both asyncs reach the shared result before it completes.
        yield()
        result.complete("frame")
        assertEquals(listOf("frame", "frame"), listOf(submit.await(), submitAll.await()))
    }

    @Test
    fun resetFailsPendingCapturesAndFreesTheLock() = runBlocking {
        val queue = RequestQueue()
        val captures = listOf(PendingCapture(), PendingCapture())
        queue.pendingRequests += captures
        queue.mutex.lock()
        val reset = launch { CameraCoroutine(queue, null, 12).runBlock(null) }
        yield()
        // Both captures are still pending while reset waits for the lock.
        assertEquals(2, queue.pendingRequests.size)
        queue.mutex.unlock()
        reset.join()
        for (capture in captures) {
            val e = capture.result.deferred.getCompletionExceptionOrNull() as CaptureFailedException
            // Each capture fails with code 3 and this message once the lock is free.
            assertEquals(3 to "Capture request is cancelled due to a reset", e.code to e.message)
        }
        // Reset releases the lock it took.
        assertFalse(queue.mutex.isLocked)
    }
}
