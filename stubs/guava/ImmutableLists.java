// Stand-in for Guava's package-private ImmutableList.asImmutableList, which Java outside Guava cannot
// call: hands on to Guava.
package guava;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;

public final class ImmutableLists {
    // The first count elements of the array.
    public static ImmutableList<Object> asImmutableList(int count, Object[] elements) {
        // Guava's asImmutableList wraps a full-length array without copying; this stub always
        // copies it.
        return ImmutableList.copyOf(Arrays.copyOf(elements, count));
    }
}
