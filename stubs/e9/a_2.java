// Stand-in for kotlin.jvm.functions.Function0, renamed e9.a_2 by R8.
package e9;

public interface a_2 {
    Object a();
}
