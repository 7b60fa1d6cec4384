// Stand-in for kotlin.jvm.functions.Function1, renamed e9.l_2 by R8.
package e9;

public interface l_2 {
    Object f(Object value);
}
