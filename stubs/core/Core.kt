// Stand-ins for kotlin's Result.Failure box, Result.exceptionOrNull and Unit.INSTANCE.
package core

class Failure(@JvmField val exception: Throwable)

object Outcomes {
    fun exceptionOf(outcome: Any?): Throwable? = (outcome as? Failure)?.exception
}

class UnitValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE = Unit
    }
}
