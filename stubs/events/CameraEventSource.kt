// Stand-in for a camera's event source: the events the device reports, as a callback flow.
package events

import channels.Producer
import continuations.Resumable
import coroutines.bridge
import flows.CallbackFlowSource

class CameraEventSource(reported: List<Any?>) {
    val events = CallbackFlowSource({ producer, cont ->
        (cont as Resumable).bridge {
            producer as Producer
            for (event in reported) producer.send(event)
            producer.close()
        }
    })
}
