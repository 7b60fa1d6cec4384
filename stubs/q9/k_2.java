// Stand-in for kotlinx.coroutines' channel defaults, renamed q9.k_2 by R8: b is the capacity of a
// BUFFERED channel, read from kotlinx (64 unless kotlinx.coroutines.channels.defaultBuffer is set).
package q9;

import kotlinx.coroutines.channels.Channel;

public final class k_2 {
    public static final int b = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
}
