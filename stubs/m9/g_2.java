// Stand-in for kotlin.text.StringsKt, renamed m9.g_2 by R8: hands on to kotlin-stdlib.
package m9;

import kotlin.text.StringsKt;

public final class g_2 {
    public static boolean E(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }

    public static Long G(String value) {
        return StringsKt.toLongOrNull(value);
    }
}
