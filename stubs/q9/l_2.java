// Stand-in for kotlinx.coroutines.channels.Channel.Factory's holder, renamed q9.l_2 by R8: j is the
// Factory object itself.
package q9;

import kotlinx.coroutines.channels.Channel;

public final class l_2 {
    public static final Channel.Factory j = Channel.Factory;
}
