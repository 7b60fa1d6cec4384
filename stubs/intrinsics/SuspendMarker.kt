// Stand-in for kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED.
package intrinsics

object SuspendMarker {
    val COROUTINE_SUSPENDED: Any
        get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
