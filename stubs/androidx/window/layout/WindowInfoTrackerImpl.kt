// Stand-ins for androidx.window's WindowInfoTrackerImpl (over its WindowBackend) and the unregistration
// its layout flow runs on close.
package androidx.window.layout

import androidx.window.layout.adapter.WindowBackend
import java.util.function.Consumer

class WindowInfoTrackerImpl(val windowBackend: WindowBackend)

class CallbackUnregistration(private val tracker: WindowInfoTrackerImpl, private val consumer: Consumer<Any?>) : () -> Unit {
    override fun invoke() = tracker.windowBackend.unregisterLayoutChangeCallback(consumer)
}
