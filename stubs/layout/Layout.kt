// Stand-ins for the window layout tracker (over its backend) and the unregistration run on close.
package layout

import java.util.function.Consumer
import layoutbackend.LayoutBackend

class WindowLayoutSource(val backend: LayoutBackend)

class CallbackUnregistration(private val source: WindowLayoutSource, private val consumer: Consumer<Any?>) : () -> Unit {
    override fun invoke() = source.backend.unregisterLayoutCallback(consumer)
}
