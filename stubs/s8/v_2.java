// Stand-in for kotlin.collections.MapsKt, renamed s8.v_2 by R8: hands on to kotlin-stdlib.
package s8;

import kotlin.collections.MapsKt;

public final class v_2 {
    public static int W(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
