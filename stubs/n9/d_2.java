// Stand-in for kotlin.jvm.internal.Ref.ObjectRef, renamed n9.d_2 by R8: a mutable Object a lambda can share.
package n9;

public final class d_2 {
    public Object a;
}
