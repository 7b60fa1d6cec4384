// Stand-in for Firebase components' Qualified, renamed l6.r_2 by R8: a type with its qualifier.
package l6;

public final class r_2 {
    public final Class<?> a;
    public final Class<?> b;

    public r_2(Class<?> qualifier, Class<?> type) {
        this.a = qualifier;
        this.b = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof r_2 && ((r_2) other).a.equals(a) && ((r_2) other).b.equals(b);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + b.hashCode();
    }
}
