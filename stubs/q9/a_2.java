// Stand-in for kotlinx.coroutines.channels.BufferOverflow, renamed q9.a_2 by R8 (the values called).
package q9;

public enum a_2 {
    SUSPEND,
    DROP_OLDEST
}
