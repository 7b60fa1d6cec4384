// Stand-in for kotlin.jvm.internal.Ref.IntRef, renamed n9.b_2 by R8: a mutable int a lambda can share.
package n9;

public final class b_2 {
    public int a;
}
