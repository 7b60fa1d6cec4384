// Stand-in for kotlinx.coroutines' Mutex, locked by a caller that passes its continuation.
package locks

import continuations.Resumable
import coroutines.bridge
import kotlinx.coroutines.sync.Mutex

class SuspendingLock : Mutex by Mutex() {
    fun lock(cont: Resumable): Any? = cont.bridge { lock() }
}
