// Stand-in for the window layout backend (host): callbacks per activity, run on their executor.
package layoutbackend

import android.app.Activity
import java.util.concurrent.Executor
import java.util.function.Consumer

class LayoutBackend {
    val callbacks = LinkedHashMap<Consumer<Any?>, Pair<Activity, Executor>>()

    fun registerLayoutCallback(activity: Activity, executor: Executor, consumer: Consumer<Any?>) {
        callbacks[consumer] = activity to executor
    }

    fun unregisterLayoutCallback(consumer: Consumer<Any?>) {
        callbacks.remove(consumer)
    }

    // The window reports a new layout of the activity.
    fun report(activity: Activity, layout: Any?) {
        for ((consumer, registration) in callbacks) {
            if (registration.first === activity) registration.second.execute { consumer.accept(layout) }
        }
    }
}
