// Stand-in for kotlinx.coroutines.flow's dropWhile (kind 23 of the merged operator class).
package flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile

class TransformingFlow(kind: Int, flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean) : Flow<Any?> by flow.dropWhile(predicate)
