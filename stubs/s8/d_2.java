// Stand-in for kotlin.collections.AbstractCollection, renamed s8.d_2 by R8: hands on to kotlin-stdlib.
package s8;

public abstract class d_2<E> extends kotlin.collections.AbstractCollection<E> {
}
