// Stand-in for a camera's event source: the events the device reports, as a callback flow.
package events

import channels.ProducerCoroutine
import coroutines.bridge
import flows.CallbackFlowBuilder
import kotlin.coroutines.Continuation

class CameraEventSource(reported: List<Any?>) {
    val events = CallbackFlowBuilder({ producer, cont ->
        (cont as Continuation<Any?>).bridge {
            producer as ProducerCoroutine
            for (event in reported) producer.send(event)
            producer.close()
        }
    })
}
