// Stand-in for kotlin's ResultKt.throwOnFailure.
package results

import core.Failure

object ResultChecks {
    fun throwOnFailure(result: Any?) {
        if (result is Failure) {
            throw result.exception
        }
    }
}
