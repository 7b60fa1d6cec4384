// Stand-in for Google Play services' Preconditions, renamed p4.s_2 by R8.
package p4;

public final class s_2 {
    // checkNotEmpty
    public static String e(String value, Object errorMessage) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return value;
    }
}
