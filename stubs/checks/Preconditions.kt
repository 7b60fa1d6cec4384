// Stand-in for kotlin's check failure (IllegalStateException with the message).
package checks

object Preconditions {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
