// Stand-ins for kotlinx.coroutines.flow.internal's ChannelFlow (collect runs entry 9 of CameraCoroutine),
// ChannelFlowTransformLatest, buffer fusion and NopCollector; built on kotlinx's ChannelFlow.
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package flowimpl

import app.camera.coroutines.CameraCoroutine
import coroutines.runBlock
import flows.FlowCollectorTarget
import flows.FlowSource
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.transformLatest

abstract class BufferedFlowBase(context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
    ChannelFlow<Any?>(context, capacity, overflow), FlowSource {
    public abstract override suspend fun collectTo(scope: ProducerScope<Any?>)

    /**
     * Unlike kotlinx's ChannelFlow, this does not produce a channel and emitAll it; it runs
     * CameraCoroutine instead.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val target = collector as? FlowCollectorTarget ?: FlowCollectorTarget { collector.emit(it) }
        coroutineScope { CameraCoroutine(target, this@BufferedFlowBase, null, 9).runBlock(this) }
    }
}

class ChannelFlowTransformLatest(
    private val transform: suspend (FlowCollector<Any?>, Any?) -> Unit,
    private val flow: Flow<Any?>,
    context: CoroutineContext,
    capacity: Int,
    overflow: BufferOverflow,
) : BufferedFlowBase(context, capacity, overflow) {
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<Any?>) = flow.transformLatest(transform).collect { scope.send(it) }
}

/**
 * Past the context, the mask is ignored: kotlinx's fuse defaults would give OPTIONAL_CHANNEL and
 * SUSPEND for bits 2 and 4.
 */
object Fusion {
    // A null context (mask bit 1) is the empty one.
    fun fuse(flow: BufferedFlowBase, context: CoroutineContext?, capacity: Int, overflow: BufferOverflow, mask: Int) =
        flow.fuse(context ?: EmptyCoroutineContext, capacity, overflow) as FlowSource
}

object NopCollector : FlowCollectorTarget {
    override suspend fun emit(value: Any?) {}
}
