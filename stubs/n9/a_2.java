// Stand-in for kotlin.jvm.internal.Ref.BooleanRef, renamed n9.a_2 by R8: a mutable boolean a lambda can share.
package n9;

public final class a_2 {
    public boolean a;
}
