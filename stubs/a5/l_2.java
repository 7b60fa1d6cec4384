// Stand-in for the throw helpers R8 outlined into a5.l_2 from Guava's Preconditions ("negative size: ")
// and camera-pipe ("Unexpected CameraError: "): both throw IllegalArgumentException(prefix + value).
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
