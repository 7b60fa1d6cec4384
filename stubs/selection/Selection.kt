// Stand-ins for kotlinx.coroutines' SelectImplementation (select) with its state and ClauseData; the
// clauses are handed on to kotlinx's select when the caller awaits.
package selection

import coroutines.bridge
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.select

class SelectImplementation(val context: CoroutineContext) {
    class ClauseData

    // Stays null: clauses are only tried by kotlinx's select in doSelectSuspend.
    @Volatile
    @JvmField
    var state: Any? = null

    private val clauses = ArrayList<Pair<SelectClause1<Any?>, suspend (Any?) -> Any?>>()

    fun register(clause: SelectClause1<Any?>, block: suspend (Any?) -> Any?) {
        clauses += clause to block
    }

    fun doSelectSuspend(cont: Continuation<Any?>): Any? = cont.bridge { select { for ((clause, block) in clauses) clause(block) } }

    fun complete(cont: Continuation<Any?>): Any? = doSelectSuspend(cont)

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<SelectImplementation, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SelectImplementation::class.java, Any::class.java, "state")
    }
}
