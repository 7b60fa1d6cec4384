package app.wann.support;

/**
 * The pending result of a request, completed by the run that ends it.
 */
public final class z1 {
    public final o9.r_2 d = new o9.r_2();
}
