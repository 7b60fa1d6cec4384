// Stand-in for the Consumer that hands each value to a producer channel (trySend).
package consumers

import java.util.function.Consumer
import kotlinx.coroutines.channels.SendChannel

class ChannelConsumer(kind: Int, private val producer: SendChannel<Any?>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        producer.trySend(value)
    }
}
