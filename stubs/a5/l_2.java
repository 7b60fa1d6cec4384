// Stand-in for the check helpers R8 named a5.l_2: both throw IllegalArgumentException(prefix + value).
package a5;

public final class l_2 {
    public static void q(String value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    // capacity is the length the message builder was sized for.
    public static void c(int capacity, int value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
