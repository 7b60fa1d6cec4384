// Stand-in for the Preconditions R8 named q0.p_2: i is checkArgument with a message.
package q0;

public final class p_2 {
    public static void i(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
