// Stand-in for androidx.window's WindowBackend (host): layout callbacks per activity, run on their executor.
package androidx.window.layout.adapter

import android.app.Activity
import java.util.concurrent.Executor
import java.util.function.Consumer

class WindowBackend {
    val callbacks = LinkedHashMap<Consumer<Any?>, Pair<Activity, Executor>>()

    fun registerLayoutChangeCallback(activity: Activity, executor: Executor, consumer: Consumer<Any?>) {
        callbacks[consumer] = activity to executor
    }

    fun unregisterLayoutChangeCallback(consumer: Consumer<Any?>) {
        callbacks.remove(consumer)
    }

    // The window reports a new layout of the activity.
    fun report(activity: Activity, layout: Any?) {
        for ((consumer, registration) in callbacks) {
            if (registration.first === activity) registration.second.execute { consumer.accept(layout) }
        }
    }
}
