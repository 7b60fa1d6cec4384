// Stand-ins for kotlinx.coroutines.flow names: Flow / FlowCollector collected with a continuation passed
// by hand, callbackFlow, the sharing pieces of shareIn (SharingStarted, SharingCommand, the shared flow's
// state) and the operators the merged file calls; they hand on to kotlinx flows.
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
    fun awaitFirst(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, cont: Continuation<Any?>): Any? =
        cont.bridge { flow.first(predicate) }

    fun emitAllFrom(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, cont: Continuation<Any?>): Any? =
        cont.bridge { collector.emitAll(if (consume) channel.consumeAsFlow() else channel.receiveAsFlow()) }
}

// callbackFlow: block runs with the producer as its value.
class CallbackFlowSource(
    private val block: Function2<Any?, Any?, Any?>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    overflow: BufferOverflow = BufferOverflow.SUSPEND,
) : BufferedFlowBase(context, capacity, overflow) {
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        CallbackFlowSource(block, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<Any?>) {
        block.runBlock(scope)
    }
}

// SharingStarted: eagerly and lazily are told apart by identity; any other is WhileSubscribed.
class SharingStrategy(val stopTimeout: Long = 0, val replayExpiration: Long = Long.MAX_VALUE)

object SharingStrategies {
    val eagerly = SharingStrategy()
    val lazily = SharingStrategy()
}

// WhileSubscribed's command lambda: START while subscribed, else STOP and STOP_AND_RESET_REPLAY_CACHE
// after their timeouts.
class CommandMapper(private val strategy: SharingStrategy, completion: Continuation<Any?>?) :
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

// The shared flow's buffer state, its subscribers and emissions being those of the served flow.
class SharedState(val flow: MutableSharedFlow<Any?>) : FlowCollectorTarget {
    // SharedFlowImpl keeps its buffer indices private; they are read from the served flow itself.
    private fun index(name: String) = flow.javaClass.getDeclaredField(name).run { isAccessible = true; (get(flow) as Number).toLong() }

    val minCollectorIndex get() = index("minCollectorIndex")
    val bufferSize get() = index("bufferSize").toInt()
    val queueSize get() = index("queueSize").toInt()

    // As SharedFlowImpl does: the buffer starts at the lower of the replay and collector indices.
    fun headIndex() = minOf(minCollectorIndex, index("replayIndex"))

    // The update shareIn makes is resetReplayCache's: a replay index at the buffer's end leaves nothing
    // to replay, so the served flow drops its replay cache.
    fun updateBufferState(newReplayIndex: Long, newMinCollectorIndex: Long, newBufferEndIndex: Long, newQueueEndIndex: Long) {
        if (newReplayIndex >= headIndex() + bufferSize) flow.resetReplayCache()
    }

    fun subscriptionCount() = flow.subscriptionCount

    override suspend fun emit(value: Any?) = flow.emit(value)

    // shareIn's launchSharing: entry 7 of CameraCoroutine, started at once only when eager.
    fun launchSharing(scope: CoroutineScope, upstream: FlowSource, strategy: SharingStrategy) = scope.launch(
        start = if (strategy === SharingStrategies.eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
    ) { CameraCoroutine(strategy, upstream, this@SharedState, null, 7).runBlock(this) }
}
