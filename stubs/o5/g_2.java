// Stand-in for Guava's ImmutableCollection statics, renamed o5.g_2 by R8: hands on to Guava.
package o5;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;

public final class g_2 {
    // The empty list's iterator.
    public static final e_2<Object> l = new e_2<>(ImmutableList.of().listIterator());

    // asImmutableList: the first count elements of the array.
    public static k_2<Object> j(int count, Object[] elements) {
        return new k_2<>(ImmutableList.copyOf(Arrays.copyOf(elements, count)));
    }
}
