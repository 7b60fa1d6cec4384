// Stand-in for kotlin.collections.CollectionsKt, renamed s8.l_2 by R8: hands on to kotlin-stdlib.
package s8;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static int I(Iterable<?> iterable, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(iterable, fallback);
    }
}
