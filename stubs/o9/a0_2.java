// Stand-in for kotlinx.coroutines.CoroutineScope, renamed o9.a0_2 by R8: a kotlinx scope.
package o9;

import kotlinx.coroutines.CoroutineScope;

public interface a0_2 extends CoroutineScope {
}
