// Stand-in for the throws that Guava's Preconditions ("negative size: ") and camera-pipe ("Unexpected
// CameraError: ") share in the built app: both throw IllegalArgumentException(prefix + value).
package errors;

public final class Throws {
    public static void illegalArgument(String value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    // capacity is the length the message builder was sized for.
    public static void illegalArgument(int capacity, int value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
