// Stand-ins for kotlinx.coroutines' channel names: BufferedChannel (trySend, onReceive), ChannelResult
// and its failures, SendChannel.send / trySendBlocking and the ProducerCoroutine of produce; they hand
// on to kotlinx channels.
@file:OptIn(ExperimentalCoroutinesApi::class)

package channels

import app.camera.coroutines.CameraCoroutine
import coroutines.bridge
import coroutines.runBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

data class ChannelResult(val holder: Any?) {
    open class Failed

    data class Closed(val cause: Throwable?) : Failed()
}

class BufferedChannel(val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    // Unit when queued, Closed when the channel is closed, Failed when it is full.
    fun trySend(element: Any?): Any? {
        val result = channel.trySend(element)
        return when {
            result.isSuccess -> Unit
            result.isClosed -> ChannelResult.Closed(result.exceptionOrNull())
            else -> ChannelResult.Failed()
        }
    }

    val onReceive
        get() = channel.onReceive
}

class SendTarget(val channel: SendChannel<Any?>) {
    fun send(element: Any?, cont: Continuation<Any?>): Any? = cont.bridge { channel.send(element) }

    // When trySend fails the send blocks the thread, running entry 5 of CameraCoroutine.
    fun trySendBlocking(element: Any?): Any? {
        if (channel.trySend(element).isSuccess) {
            return ChannelResult(Unit)
        }
        return runBlocking { CameraCoroutine(this@SendTarget, element, null, 5).runBlock(this) }
    }
}

/**
 * Its coroutineContext is the one passed in, so its Job is the parent's; kotlinx's
 * ProducerCoroutine is itself the coroutine, with its own Job.
 */
class ProducerCoroutine(override val coroutineContext: CoroutineContext, override val channel: Channel<Any?>) :
    ProducerScope<Any?>, Channel<Any?> by channel {
    // Runs block(receiver) as a child of the context's job; its end closes the channel, with the
    // failure or cancellation if any.
    fun start(mode: CoroutineStart, receiver: Any?, block: suspend (Any?) -> Any?) {
        CoroutineScope(coroutineContext).launch(start = mode) { block(receiver) }.invokeOnCompletion { channel.close(it) }
    }
}
