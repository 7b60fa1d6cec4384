// Stand-in for Guava's Preconditions, renamed q0.p_2 by R8: i is checkArgument with a message; hands on
// to Guava.
package q0;

import com.google.common.base.Preconditions;

public final class p_2 {
    public static void i(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }
}
