// Stand-in for kotlin's SuspendLambda (coroutines.SuspendBlock), with the two bridges the stand-ins use
// between suspending code and the blocks that pass their continuation by hand.
package coroutines

import core.Failure
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class SuspendBlock(arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    // A resume runs the block again with the result (a failure as Failure); once it stops suspending,
    // its value or exception resumes the completion.
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.getOrElse { Failure(it) })
            if (value === COROUTINE_SUSPENDED) {
                return
            }
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Resumes the completion by a nested call, so a chain of finishing blocks grows the stack;
        // kotlin's BaseContinuationImpl walks such chains in a loop.
        completion!!.resumeWith(outcome)
    }
}

// Runs suspending code for a caller that passes its continuation; COROUTINE_SUSPENDED when it suspends.
fun Continuation<Any?>.bridge(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

// Runs a block (value, continuation) -> Any? from suspending code, as kotlinx runs a suspend lambda.
suspend fun Function2<Any?, Any?, Any?>.runBlock(value: Any?): Any? = suspendCoroutineUninterceptedOrReturn { invoke(value, it) }
