// Stand-in for Guava's UnmodifiableListIterator, renamed o5.e_2 by R8: hands on to a Guava iterator.
package o5;

import com.google.common.collect.ForwardingListIterator;

import java.util.ListIterator;

public class e_2<E> extends ForwardingListIterator<E> {
    private final ListIterator<E> iterator;

    e_2(ListIterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    protected ListIterator<E> delegate() {
        return iterator;
    }
}
