// Stand-in for kotlin.Unit, renamed r8.m_2 by R8: hands on to the real Unit.
package r8;

public final class m_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
