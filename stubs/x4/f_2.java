// Stand-in for Guava's Strings, renamed x4.f_2 by R8: hands on to Guava.
package x4;

import com.google.common.base.Strings;

public final class f_2 {
    public static String v(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
