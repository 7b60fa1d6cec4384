// Stand-in for kotlin.jvm.internal.Intrinsics, renamed f9.h_2 by R8.
package f9;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
