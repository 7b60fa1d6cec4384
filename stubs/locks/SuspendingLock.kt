// Stand-in for kotlinx.coroutines' Mutex, locked by a caller that passes its continuation.
package locks

import coroutines.bridge
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

class SuspendingLock : Mutex by Mutex() {
    fun lock(cont: Continuation<Any?>): Any? = cont.bridge { lock() }
}
