// Stand-ins for kotlin's Result.Failure box and Result.exceptionOrNull.
package core

/**
 * Unlike kotlin's Result.Failure, it has no equals, so two Failures of one exception differ.
 */
class Failure(@JvmField val exception: Throwable)

object Outcomes {
    fun exceptionOrNull(outcome: Any?): Throwable? = (outcome as? Failure)?.exception
}
