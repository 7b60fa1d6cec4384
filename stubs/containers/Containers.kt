// Stand-ins for kotlin's ArrayDeque and joinToString with its defaults.
package containers

typealias ArrayQueue = ArrayDeque<Any?>

object Joining {
    // Null arguments and the mask (63: all defaulted) stand for joinToString's defaults.
    fun joinToText(items: Iterable<*>, separator: String?, prefix: String?, postfix: String?, truncated: String?, mask: Int): String =
        items.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "", truncated = truncated ?: "...")
}
