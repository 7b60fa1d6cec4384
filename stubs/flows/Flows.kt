// Stand-ins for kotlinx.coroutines.flow names: Flow / FlowCollector collected with a continuation passed
// by hand, callbackFlow's CallbackFlowBuilder, the sharing pieces of shareIn (SharingStarted,
// SharedFlowImpl) and the operators the merged file calls; they hand on to kotlinx flows.
package flows

import app.camera.coroutines.CameraCoroutine
import coroutines.bridge
import coroutines.runBlock
import flowimpl.BufferedFlowBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

fun interface FlowCollectorTarget : FlowCollector<Any?>

fun interface FlowSource : Flow<Any?> {
    fun collect(collector: FlowCollectorTarget, cont: Continuation<Any?>): Any? = cont.bridge { collect(collector) }
}

object FlowOperators {
    fun first(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, cont: Continuation<Any?>): Any? =
        cont.bridge { flow.first(predicate) }

    fun emitAllImpl(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, cont: Continuation<Any?>): Any? =
        cont.bridge { collector.emitAll(if (consume) channel.consumeAsFlow() else channel.receiveAsFlow()) }
}

// callbackFlow: block runs with the producer as its value.
class CallbackFlowBuilder(
    private val block: Function2<Any?, Any?, Any?>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    overflow: BufferOverflow = BufferOverflow.SUSPEND,
) : BufferedFlowBase(context, capacity, overflow) {
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        CallbackFlowBuilder(block, context, capacity, onBufferOverflow)

    /**
     * Kotlinx's callbackFlow throws IllegalStateException when the block returns without closing
     * the channel, that is without awaitClose; this stub just returns.
     */
    override suspend fun collectTo(scope: ProducerScope<Any?>) {
        block.runBlock(scope)
    }
}

// SharingStarted: Eagerly and Lazily are told apart by identity; any other is WhileSubscribed.
class SharingStarted(val stopTimeout: Long = 0, val replayExpiration: Long = Long.MAX_VALUE) {
    companion object {
        val Eagerly = SharingStarted()
        val Lazily = SharingStarted()
    }
}

// WhileSubscribed's command lambda: START while subscribed, else STOP and STOP_AND_RESET_REPLAY_CACHE
// after their timeouts.
class CommandMapper(private val strategy: SharingStarted, completion: Continuation<Any?>?) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(commands: FlowCollector<Any?>, count: Any?) {
        if (count as Int > 0) {
            return commands.emit(SharingCommand.START)
        }
        delay(strategy.stopTimeout)
        if (strategy.replayExpiration > 0) {
            commands.emit(SharingCommand.STOP)
            delay(strategy.replayExpiration)
        }
        commands.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}

// collectLatest's mapping lambda: runs the action block on each value and emits its result.
class CollectingBlock(private val action: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(results: FlowCollector<Any?>, value: Any?) = results.emit(action.runBlock(value))
}

// The shared flow: its buffer state, subscribers and emissions are those of the served flow.
class SharedFlowImpl(val flow: MutableSharedFlow<Any?>) : FlowCollectorTarget {
    // kotlinx's SharedFlowImpl keeps its buffer indices private; they are read from the served flow itself.
    private fun index(name: String) = flow.javaClass.getDeclaredField(name).run { isAccessible = true; (get(flow) as Number).toLong() }

    val minCollectorIndex get() = index("minCollectorIndex")
    val bufferSize get() = index("bufferSize").toInt()
    val queueSize get() = index("queueSize").toInt()

    // As kotlinx's SharedFlowImpl does: the buffer starts at the lower of the replay and collector indices.
    val head get() = minOf(minCollectorIndex, index("replayIndex"))

    // The update shareIn makes is resetReplayCache's: a replay index at the buffer's end leaves nothing
    // to replay, so the served flow drops its replay cache.
    fun updateBufferState(newReplayIndex: Long, newMinCollectorIndex: Long, newBufferEndIndex: Long, newQueueEndIndex: Long) {
        // The minimum collector, buffer-end and queue-end indices are ignored, unlike kotlinx's
        // updateBufferState, which stores all four indices.
        if (newReplayIndex >= head + bufferSize) flow.resetReplayCache()
    }

    val subscriptionCount get() = flow.subscriptionCount

    override suspend fun emit(value: Any?) = flow.emit(value)

    // shareIn's launchSharing: entry 7 of CameraCoroutine, started at once only when eager.
    fun launchSharing(scope: CoroutineScope, upstream: FlowSource, strategy: SharingStarted) = scope.launch(
        start = if (strategy === SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
    ) { CameraCoroutine(strategy, upstream, this@SharedFlowImpl, null, 7).runBlock(this) }
}
