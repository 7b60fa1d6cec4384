// Stand-in for a camera's event source: the events the device reports, as a callback flow.
package events

import channels.ProducerCoroutine
import coroutines.bridge
import flows.CallbackFlowSource
import kotlin.coroutines.Continuation

class CameraEventSource(reported: List<Any?>) {
    val events = CallbackFlowSource({ producer, cont ->
        (cont as Continuation<Any?>).bridge {
            producer as ProducerCoroutine
            for (event in reported) producer.send(event)
            producer.close()
        }
    })
}
