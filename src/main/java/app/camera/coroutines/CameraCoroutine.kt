/*
 * Runs one of thirteen camera-pipeline suspend bodies as a resumable state machine, selected by
 * `$entryPoint`. invoke calls create to copy the captured values into a fresh instance at label 0,
 * then invokeSuspend dispatches to the body for that entry. Each body treats label 0 as the first
 * run and a higher label as a resume after a suspension. Before each suspending call it stores the
 * locals it needs in arg0 and arg1 and sets label, and it returns COROUTINE_SUSPENDED if the
 * callee suspends. arg2 never changes after construction. A resume with a label the body does not
 * expect raises an error.
 */
package app.camera.coroutines

import android.app.Activity
import android.util.Log
import androidx.window.layout.CallbackUnregistration
import androidx.window.layout.WindowInfoTrackerImpl
import awaiting.TaskAwaiter
import channels.ChannelResult
import channels.ProducerCoroutine
import channels.SendTarget
import consumers.ChannelConsumer
import core.Failure
import core.Outcomes
import coroutines.SuspendBlock
import device.CameraError
import device.CameraIds
import errorcodes.CameraErrorCodes
import events.CameraEventSource
import executors.DirectExecutor
import flowimpl.BufferedFlowBase
import flowimpl.ChannelFlowTransformLatest
import flowimpl.Fusion
import flowimpl.NopCollector
import flowops.TransformingFlow
import flows.CollectingBlock
import flows.CommandMapper
import flows.FlowCollectorTarget
import flows.FlowOperators
import flows.FlowSource
import flows.SharedFlowImpl
import flows.SharingStarted
import imaging.CaptureFailedException
import java.util.Objects
import java.util.concurrent.CancellationException
import jobs.AwaitableResult
import jobs.Builders
import jobs.CompletableResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.newCoroutineContext
import locks.SuspendingLock
import pipeline.CaptureConfig
import pipeline.CaptureSession
import pipeline.RequestQueue
import presence.PipePresenceSource
import processing.PruningProcessingQueue
import producers.ProducerClosing
import results.ResultChecks
import selection.SelectImplementation
import settings.CaptureParameters

// One class serves several suspend blocks; `$entryPoint` selects which one runs.
class CameraCoroutine : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction; it picks both the create branch and the body that invokeSuspend runs,
     * so the two when expressions must stay in step.
     */
    val `$entryPoint`: Int

    /**
     * Holds the resume point of the current body. It starts at 0, and most bodies use only 1,
     * while startSharingSuspend uses 1 to 4. It is set just before the suspending call that the
     * matching resume branch expects to return from.
     */
    var label: Int = 0

    /**
     * Starts as a captured value or, for entries 4, 5, 6, 8 and 9, the invoke argument. Some
     * bodies overwrite it to keep state across a suspension: the iterator in shutdownAsync, the
     * job holder in pruneSuspend and the lock in resetSuspend.
     */
    var arg0: Any? = null

    /**
     * Like arg0, it is reused across suspensions: for the current camera in shutdownAsync, the
     * scope in pruneSuspend and the queue in resetSuspend.
     */
    var arg1: Any? = null

    /**
     * Set once by every constructor and never reassigned, so each body can read it on any state
     * without saving it first.
     */
    val arg2: Any?

    constructor(arg0: Any?, arg1: Any?, arg2: Any?, completion: Continuation<Any?>?, entryPoint: Int) : super(2, completion) {
        // Stores all three captured values; entries 1, 2 and 7 use it, and their bodies read arg0
        // directly.
        this.`$entryPoint` = entryPoint
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Leaves arg0 null. For entries 4, 5, 6, 8 and 9, create fills it afterwards with the invoke
     * value. startSharingSuspend also uses this constructor for its per-command entry 6 instance.
     */
    constructor(arg1: Any?, arg2: Any?, completion: Continuation<Any?>?, entryPoint: Int) : super(2, completion) {
        this.`$entryPoint` = entryPoint
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Leaves arg0 and arg1 null. Entry 3 sets arg1 afterwards, and entries 0 and 12 read only arg2
     * until their bodies store their own state.
     */
    constructor(arg2: Any?, completion: Continuation<Any?>?, entryPoint: Int) : super(2, completion) {
        this.`$entryPoint` = entryPoint
        this.arg2 = arg2
    }

    /**
     * Used only by entries 10 and 11. The session goes into arg0 and the two request values into
     * arg1 and arg2, which submitSuspend and submitAllSuspend read in that order.
     */
    constructor(session: CaptureSession, completion: Continuation<Any?>?, arg1: Any?, arg2: Any?, entryPoint: Int) : super(2, completion) {
        this.`$entryPoint` = entryPoint
        this.arg0 = session
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * create gives each invocation its own instance with label 0 and its own arg slots, so
     * concurrent invocations do not share state. invokeSuspend(Unit) then runs the body until it
     * finishes or first returns COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as CameraCoroutine).invokeSuspend(Unit)

    /**
     * Each entry copies its captured values into a new instance whose label is 0. For entries 4,
     * 5, 6, 8 and 9 the invoke value goes into arg0, and for entry 3 into arg1, where prune reads
     * it as the CoroutineScope.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = when (`$entryPoint`) {
        0 -> CameraCoroutine(arg2 as Camera2Backend, completion, 0)
        1 -> CameraCoroutine(arg0 as CameraEventSource, arg1 as String, arg2 as EventListener, completion, 1)
        2 -> CameraCoroutine(arg0 as CameraOpenSession, arg1 as String, arg2 as CameraStateListener, completion, 2)
        3 -> CameraCoroutine(arg2 as PruningProcessingQueue, completion, 3).also { it.arg1 = value }
        4 -> CameraCoroutine(arg1 as WindowInfoTrackerImpl, arg2 as Activity, completion, 4).also { it.arg0 = value }
        5 -> CameraCoroutine(arg1 as SendTarget, arg2, completion, 5).also { it.arg0 = value }
        6 -> CameraCoroutine(arg1 as FlowSource, arg2 as SharedFlowImpl, completion, 6).also { it.arg0 = value }
        7 -> CameraCoroutine(arg0 as SharingStarted, arg1 as FlowSource, arg2 as SharedFlowImpl, completion, 7)
        8 -> CameraCoroutine(arg1 as PipePresenceSource, arg2 as Ref.BooleanRef, completion, 8).also { it.arg0 = value }
        9 -> CameraCoroutine(arg1 as FlowCollectorTarget, arg2 as BufferedFlowBase, completion, 9).also { it.arg0 = value }
        10 -> CameraCoroutine(arg0 as CaptureSession, completion, arg1 as Map<*, *>, arg2 as CaptureParameters, 10)
        11 -> CameraCoroutine(arg0 as CaptureSession, completion, arg1 as CaptureConfig, arg2 as Map<*, *>, 11)
        else -> CameraCoroutine(arg2 as RequestQueue, completion, 12)
    }

    /**
     * Any entry beyond 11 runs resetSuspend, which matches create's else branch that builds entry
     * 12.
     */
    override fun invokeSuspend(result: Any?): Any? = when (`$entryPoint`) {
        0 -> shutdownAsync(result)
        1 -> collectEventsSuspend(result)
        2 -> openCameraSuspend(result)
        3 -> pruneSuspend(result)
        4 -> layoutCallbackSuspend(result)
        5 -> sendSuspend(result)
        6 -> sharingCommandSuspend(result)
        7 -> startSharingSuspend(result)
        8 -> cameraSetSuspend(result)
        9 -> produceSuspend(result)
        10 -> submitSuspend(result)
        11 -> submitAllSuspend(result)
        else -> resetSuspend(result)
    }

    /**
     * Waits for each camera the backend tracks to close, one at a time. It then completes the
     * shutdown signal, queues a close-all request and awaits that request. Label 1 resumes inside
     * the loop with the iterator and the current camera taken from arg0 and arg1, and label 2
     * resumes after the final await. For example, with two cameras whose waits both suspend, the
     * body resumes twice at label 1 and once at label 2.
     */
    private fun shutdownAsync(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val iterator: Iterator<*>
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                }
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On a label 1 resume, the result is the awaitClosed Boolean for the camera saved
            // before suspending. False only logs a warning, and the loop goes on with the next
            // camera.
            val camera = arg1 as CameraHandle
            iterator = arg0 as Iterator<*>
            ResultChecks.throwOnFailure(result)
            if (!(result as Boolean)) {
                Log.w("CXCP", "Failed to await closure from $camera!")
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val backend = arg2 as Camera2Backend
            // Only the read of backend.cameras is guarded by backend.lock. The iterator is then
            // used after the lock is released and across suspensions.
            val cameras = synchronized(backend.lock) {
                backend.cameras
            }
            iterator = cameras.iterator()
        }
        while (iterator.hasNext()) {
            val camera = iterator.next() as CameraHandle
            Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $camera")
            // Saves the iterator and camera before awaitClosed, so a resume at label 1 continues
            // the same loop at the same camera.
            arg0 = iterator
            arg1 = camera
            label = 1
            val closed = camera.awaitClosed(this)
            if (closed === suspended) {
                return suspended
            }
            // When awaitClosed returns without suspending, its Boolean is handled inline in the
            // same way as on the resume path.
            if (!(closed as Boolean)) {
                Log.w("CXCP", "Failed to await closure from $camera!")
            }
        }
        Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
        val manager = (arg2 as Camera2Backend).deviceManager
        // The shutdown signal is completed only after the loop has waited on every camera, whether
        // each wait reported true or false.
        manager.controller.lifecycle.shutdownSignal.complete(Unit)
        val request = CloseAllCamerasRequest()
        val done = request.deferred
        // trySend does not suspend. If it fails, done is completed here, so the await below does not
        // rely on a request that was never queued.
        if (manager.requests.channel.trySend(request) is ChannelResult.Failed) {
            Log.e("CXCP", "Camera close all request failed!")
            done.complete(Unit)
        }
        // Clears the saved iterator and camera so they are not held while waiting on the final
        // request.
        arg0 = null
        arg1 = null
        label = 2
        // At label 2 the awaited result is checked only for failure, and the body then returns
        // Unit.
        if (done.await(this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Collects the source's events into an EventCollector built from the id and listener. A label
     * 1 resume means collect has finished, and the body returns Unit.
     */
    private fun collectEventsSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val events = (arg0 as CameraEventSource).events
            val collector = EventCollector(0, arg1 as String, arg2 as EventListener)
            label = 1
            if (events.collect(collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Asks the opener to open the camera, with the listener passed through. An exception from
     * openCamera, or a failure delivered in the label 1 resume result, is caught, logged and
     * mapped to an error code. A failure in the incoming result at label 0 is thrown outside the
     * try and so propagates. The body returns null rather than a value.
     */
    private fun openCameraSuspend(result: Any?): Any? {
        val listener = arg2 as CameraStateListener
        val cameraId = arg1 as String
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var error: Exception
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                ResultChecks.throwOnFailure(result)
                return null
            } catch (e: Exception) {
                error = e
            }
        } else {
            ResultChecks.throwOnFailure(result)
            try {
                val opener = (arg0 as CameraOpenSession).opener
                label = 1
                opener.openCamera(cameraId, listener)
                if (Unit === suspended) {
                    return suspended
                }
                return null
            } catch (e: Exception) {
                error = e
            }
        }
        Log.w("CXCP", "Failed to open " + CameraIds.format(cameraId), error)
        // A code of 0 skips the close event, so the failure is only logged. Any other code reports
        // a CAMERA2_EXCEPTION closure with that code and the exception to the listener.
        val code = CameraErrorCodes.fromException(error)
        if (code != 0) {
            listener.onClosed(null, CameraClosedEvent(CloseReason.CAMERA2_EXCEPTION, CameraError(code), error, 2))
        }
        CameraErrorCodes.fromException(error)
        return null
    }

    /**
     * Runs the queue's processing loop. Each pass either selects on the next channel item or on
     * the running job's await, or handles the result of a suspended select, and then launches the
     * first pending item if activeJob is empty. The loop ends when the scope is inactive, on a
     * cancellation, on any other throwable, or when a just-launched job is already cancelled. It
     * then logs the reason, calls onFinished and rethrows only a non-cancellation failure.
     */
    private fun pruneSuspend(result: Any?): Any? {
        val queue = arg2 as PruningProcessingQueue
        val pending = queue.pending
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // These values record why the loop ended. They are checked in order: failure, then scope
        // cancellation, then job cancellation. An inactive scope sets none of them and so logs
        // nothing.
        var failure: Throwable? = null
        var scopeCancelled = false
        var jobCancelled = false
        var unprocessed: Any? = null
        val scope: CoroutineScope
        val activeJob: Ref.ObjectRef<Any?>
        var resuming: Boolean
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A resume restores the job holder and scope saved before the select suspended.
            activeJob = arg0 as Ref.ObjectRef<Any?>
            scope = arg1 as CoroutineScope
            resuming = true
        } else {
            ResultChecks.throwOnFailure(result)
            scope = arg1 as CoroutineScope
            activeJob = Ref.ObjectRef<Any?>()
            resuming = false
        }
        processing@ while (true) {
            // After a suspended select, only its result is checked. The pass then goes straight to
            // the pending check without selecting again.
            if (resuming) {
                resuming = false
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: CancellationException) {
                    scopeCancelled = true
                    break@processing
                } catch (e: Throwable) {
                    failure = e
                    break@processing
                }
            } else {
                // An inactive scope ends the loop with no failure, so onFinished receives null.
                if (!scope.isActive) {
                    break@processing
                }
                val selected: Any?
                try {
                    // The selector is built on this coroutine's own context. The await clause is
                    // registered only while activeJob holds a job.
                    val selector = SelectImplementation(Objects.requireNonNull(context))
                    selector.register(queue.channel.onReceive, ReceiveTask(queue, null))
                    val job = activeJob.element as AwaitableResult?
                    if (job != null) {
                        selector.register(job.onAwait, JobWatchTask(activeJob, null, 1))
                    }
                    // The scope and job holder are saved with label 1 before either select call,
                    // because either call may suspend and resume into the resuming branch.
                    arg1 = scope
                    arg0 = activeJob
                    label = 1
                    selected = if (SelectImplementation.stateUpdater.get(selector) is SelectImplementation.ClauseData) {
                        selector.complete(this)
                    } else {
                        selector.doSelectSuspend(this)
                    }
                } catch (e: CancellationException) {
                    scopeCancelled = true
                    break@processing
                } catch (e: Throwable) {
                    failure = e
                    break@processing
                }
                // Only whether the select suspended matters here; the selected value is not used.
                if (selected === suspended) {
                    return suspended
                }
            }
            // Start the next queued item once no job is running.
            if (!pending.isEmpty() && activeJob.element == null) {
                val next = pending.first()
                // The launched job is checked right away. If it is already cancelled, the item
                // stays at the head of pending, is logged as unprocessed, and the loop ends.
                val job = Builders.launch(scope, null, ScopedTask(queue, next, null), 3)
                if (job.isCancelled) {
                    unprocessed = next
                    jobCancelled = true
                    break@processing
                }
                // The item leaves pending only after it was launched uncancelled, and the new job
                // then blocks further launches while it is held in activeJob.
                pending.removeFirst()
                activeJob.element = job
            }
        }
        if (failure != null) {
            Log.e("CXCP", "Encountered exception during processing", failure)
        } else if (scopeCancelled) {
            Log.d("CXCP", "PruningProcessingQueue: Scope cancelled")
        } else if (jobCancelled) {
            Log.i("CXCP", "Unable to process $unprocessed due to Job cancellation")
        }
        // onFinished runs on every exit of the loop, before any rethrow, with null unless a
        // non-cancellation throwable was caught.
        PruningProcessingQueue.onFinished(queue, failure)
        if (failure != null) {
            // Cancellation of the scope or the job ends quietly with null, and only other
            // throwables reach the caller.
            throw failure
        }
        return null
    }

    /**
     * Registers a layout change callback for the Activity that forwards into the producer through
     * a ChannelConsumer. It then suspends in awaitClose with an unregistration built from the same
     * tracker and consumer. A label 1 resume means awaitClose has returned.
     */
    private fun layoutCallbackSuspend(result: Any?): Any? {
        val tracker = arg1 as WindowInfoTrackerImpl
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val producer = arg0 as ProducerCoroutine
            val consumer = ChannelConsumer(2, producer)
            tracker.windowBackend.registerLayoutChangeCallback(arg2 as Activity, DirectExecutor(), consumer)
            // The unregistration holds the same consumer instance that was registered, so the
            // callback it removes is this one.
            val unregister = CallbackUnregistration(tracker, consumer)
            label = 1
            if (ProducerClosing.awaitClose(producer, unregister, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * A failure inside send is returned as ChannelResult.Closed wrapped in ChannelResult, not
     * thrown. A failure in the incoming result at state 0 is still thrown.
     */
    private fun sendSuspend(result: Any?): Any? {
        // value stays Unit on success, so a send that completes, inline or after a resume, yields
        // ChannelResult(Unit).
        var value: Any = Unit
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var failure: Throwable? = null
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A failure delivered on the label 1 resume is turned into a Closed result in the same
            // way as a throw from send.
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
                failure = e
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val target = arg1 as SendTarget
            val element = arg2
            try {
                label = 1
                if (target.send(element, this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                failure = e
            }
        }
        // Example: if send throws an exception e, outcome becomes Failure(e), value becomes
        // ChannelResult.Closed(e), and the body returns ChannelResult(Closed(e)).
        val outcome: Any = if (failure == null) value else Failure(failure)
        if (outcome is Failure) {
            val cause = Outcomes.exceptionOrNull(outcome)
            value = ChannelResult.Closed(cause)
        }
        return ChannelResult(value)
    }

    /**
     * Acts on one SharingCommand, going by its ordinal in the kotlinx enum. START (0) collects
     * upstream into shared and stays suspended while that runs. STOP (1) does nothing here.
     * STOP_AND_RESET_REPLAY_CACHE (2) updates the buffer state under the shared lock.
     */
    private fun sharingCommandSuspend(result: Any?): Any? {
        val shared = arg2 as SharedFlowImpl
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val ordinal = (arg0 as SharingCommand).ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Example: with head 10, bufferSize 3 and queueSize 2, the call receives 13,
                    // the current minCollectorIndex, 13 and 15. The first and third arguments both
                    // move to the end of the buffer.
                    synchronized(shared) {
                        shared.updateBufferState(
                            shared.head + shared.bufferSize,
                            shared.minCollectorIndex,
                            shared.head + shared.bufferSize,
                            shared.head + shared.bufferSize + shared.queueSize
                        )
                    }
                }
            } else {
                val upstream = arg1 as FlowSource
                label = 1
                if (upstream.collect(shared, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }

    /**
     * Starts sharing by strategy. Eagerly collects upstream at once (label 1). Lazily waits on the
     * subscription count through first with a CountCondition (label 2) and then collects (label
     * 3). Any other strategy turns subscription counts into commands, drops repeats and runs an
     * entry 6 body for each command (label 4).
     */
    private fun startSharingSuspend(result: Any?): Any? {
        val upstream = arg1 as FlowSource
        val shared = arg2 as SharedFlowImpl
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            // Labels 1, 3 and 4 mean the final collection has finished, so the body returns. Label
            // 2 falls through to start collecting upstream.
            if (state == 1) {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            if (state != 2) {
                if (state != 3 && state != 4) {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val strategy = arg0 as SharingStarted
            if (strategy === SharingStarted.Eagerly) {
                label = 1
                if (upstream.collect(shared, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            if (strategy !== SharingStarted.Lazily) {
                val subscriptions = shared.subscriptionCount
                val commands = CommandMapper(strategy, null)
                val emptyContext = EmptyCoroutineContext
                val overflow = BufferOverflow.SUSPEND
                // Commands are derived from the shared flow's subscriptionCount through the
                // strategy's CommandMapper, using a buffered channel that suspends on overflow.
                val mapped = ChannelFlowTransformLatest(commands, subscriptions, emptyContext, Channel.BUFFERED, overflow)
                val transform = FlowTransform(2, null, 4)
                // distinctUntilChanged drops a command equal to the one just before it, so a repeated
                // command does not restart or reset sharing.
                val commandFlow = TransformingFlow(23, mapped, transform).distinctUntilChanged().distinctUntilChanged()
                // This instance is built with a null completion. CollectingBlock uses it as the
                // per-command body, which create copies for each command with the command in arg0.
                val onCommand = CameraCoroutine(upstream, shared, null, 6)
                label = 4
                val collecting = CollectingBlock(onCommand, null)
                // The whole command pipeline runs inside this collect into NopCollector, so the
                // coroutine stays here until the pipeline ends.
                var collected = Fusion.fuse(ChannelFlowTransformLatest(collecting, commandFlow, emptyContext, Channel.BUFFERED, overflow), null, 0, overflow, 1)
                    .collect(NopCollector, this)
                // Any return other than COROUTINE_SUSPENDED is treated as Unit.
                if (collected !== suspended) {
                    collected = Unit
                }
                if ((if (collected !== suspended) Unit else collected) === suspended) {
                    return suspended
                }
                return Unit
            }
            val subscriptions = shared.subscriptionCount
            val condition = CountCondition(2, null, 1)
            label = 2
            if (FlowOperators.first(subscriptions, condition, this) === suspended) {
                return suspended
            }
        }
        // Reached directly on a label 2 resume or when first returns without suspending, so
        // collection starts only after the subscription condition has been met.
        label = 3
        if (upstream.collect(shared, this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Handles one emitted camera list. Lists are ignored while monitoring is stopped. While
     * firstSet is true, a list triggers a fresh queryCameras and waits for it instead of using the
     * list. Later lists go to updateCameras.
     */
    private fun cameraSetSuspend(result: Any?): Any? {
        val firstSet = arg2 as Ref.BooleanRef
        val source = arg1 as PipePresenceSource
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            // firstSet is cleared only after throwOnFailure passes. If the query fails, the next
            // emitted list triggers the query again.
            firstSet.element = false
        } else {
            ResultChecks.throwOnFailure(result)
            val cameras = arg0 as List<*>
            Log.d(
                "PipePresenceSrc",
                "Flow emitted new camera set: " + cameras.joinToString()
            )
            // A list ignored while monitoring is stopped leaves firstSet unchanged, so the first
            // list after monitoring restarts can still trigger the query.
            if (!source.monitoring.get()) {
                Log.d("PipePresenceSrc", "Ignoring camera update because monitoring is stopped.")
            } else if (!firstSet.element) {
                source.updateCameras(cameras, null)
            } else {
                Log.i("PipePresenceSrc", "Handling first camera set, triggering fresh query.")
                val query = source.queryCameras()
                label = 1
                if (TaskAwaiter.await(query, this) === suspended) {
                    return suspended
                }
                firstSet.element = false
            }
        }
        return Unit
    }

    /**
     * Builds a channel from the flow's capacity and overflow policy. It starts a ProducerCoroutine
     * running ScopedTask(flow) in the scope's context combined with the flow's context, and then
     * emits everything the producer yields into the collector. A label 1 resume means emitAllImpl
     * has finished.
     */
    private fun produceSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val scope = arg0 as CoroutineScope
            val collector = arg1 as FlowCollectorTarget
            val flow = arg2 as BufferedFlowBase
            val flowContext = flow.context
            val capacity = flow.capacity
            // A capacity of -3 (OPTIONAL_CHANNEL) is passed on as BUFFERED. Every other value,
            // including 0, goes through unchanged.
            val bufferSize = if (capacity == -3) Channel.BUFFERED else capacity
            val overflow = flow.onBufferOverflow
            val start = CoroutineStart.ATOMIC
            val task = ScopedTask(flow, null, 7)
            val channel = Channel<Any?>(bufferSize, overflow)
            // newCoroutineContext merges the flow's context into the scope's context, so the
            // producer runs with the flow's context elements on top of the scope's.
            val producerContext = scope.newCoroutineContext(flowContext)
            val producer = ProducerCoroutine(producerContext, channel)
            // The producer is started before emitAllImpl, so the collector drains a channel whose
            // producer is already running.
            producer.start(start, producer, task)
            label = 1
            val emitted = FlowOperators.emitAllImpl(collector, producer, true, this)
            if ((if (emitted !== suspended) Unit else emitted) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Submits the request map and parameters to the session's processor and awaits the
     * CompletableResult. outcome starts as COROUTINE_SUSPENDED, so a suspending await returns that
     * marker. An inline await returns its value, and a label 1 resume returns the delivered
     * result.
     */
    private fun submitSuspend(result: Any?): Any? {
        var outcome: Any? = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state == 1) {
                ResultChecks.throwOnFailure(result)
                outcome = result
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val submitted = CaptureSession.processorOf(arg0 as CaptureSession).submit(arg1 as Map<*, *>, arg2 as CaptureParameters)
            label = 1
            val awaited = (submitted as CompletableResult).await(this)
            if (awaited !== outcome) {
                outcome = awaited
            }
        }
        return outcome
    }

    /**
     * Same pattern as submitSuspend, but it passes the config and map to submitAll and returns the
     * awaited value or the suspension marker.
     */
    private fun submitAllSuspend(result: Any?): Any? {
        var outcome: Any? = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state == 1) {
                ResultChecks.throwOnFailure(result)
                outcome = result
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val submitted = CaptureSession.processorOf(arg0 as CaptureSession).submitAll(arg1 as CaptureConfig, arg2 as Map<*, *>)
            label = 1
            val awaited = (submitted as CompletableResult).await(this)
            if (awaited !== outcome) {
                outcome = awaited
            }
        }
        return outcome
    }

    /**
     * Takes queue.mutex, keeping the lock and queue in arg0 and arg1 across a suspended lock. It
     * then fails every pending request with a CaptureFailedException that reports a reset, and
     * returns Unit.
     */
    private fun resetSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val queue: RequestQueue
        val lock: SuspendingLock
        if (state != 0) {
            if (state != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            queue = arg1 as RequestQueue
            lock = arg0 as SuspendingLock
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            queue = arg2 as RequestQueue
            lock = queue.mutex
            arg0 = lock
            arg1 = queue
            label = 1
            if (lock.lock(this) === suspended) {
                return suspended
            }
        }
        try {
            // isEmpty is checked on every pass, and a null from poll is skipped. The loop ends
            // once the queue is empty.
            while (!queue.pendingRequests.isEmpty()) {
                val request = queue.pendingRequests.poll()
                if (request != null) {
                    request.result.fail(CaptureFailedException(3, "Capture request is cancelled due to a reset", null))
                }
            }
        } finally {
            // The unlock sits in finally, so the mutex is released even if failing a request
            // throws.
            lock.unlock(null)
        }
        return Unit
    }
}
