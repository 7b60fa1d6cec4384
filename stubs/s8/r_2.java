// Stand-in for the kotlin-stdlib helper R8 named s8.r_2: k throws the IllegalArgumentException of a
// failed require.
package s8;

public final class r_2 {
    public static void k(String message) {
        throw new IllegalArgumentException(message);
    }
}
