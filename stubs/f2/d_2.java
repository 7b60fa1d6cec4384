// Stand-in for androidx.core.util.Preconditions, renamed f2.d_2 by R8.
package f2;

public final class d_2 {
    // checkArgumentFinite: NaN and infinite values are refused.
    public static float c(String valueName, float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException(valueName + " must not be NaN");
        }
        if (Float.isInfinite(value)) {
            throw new IllegalArgumentException(valueName + " must not be infinite");
        }
        return value;
    }

    // checkState
    public static void g(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
