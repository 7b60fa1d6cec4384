// Stand-in for Guava's ImmutableList, renamed o5.k_2 by R8: hands on to a Guava ImmutableList.
package o5;

import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class k_2<E> extends ForwardingList<E> {
    public static final k_2<Object> o = new k_2<>(ImmutableList.of());

    private final ImmutableList<E> list;

    k_2(ImmutableList<E> list) {
        this.list = list;
    }

    @Override
    protected List<E> delegate() {
        return list;
    }
}
