// Stand-in for the interface R8 named r1.j_2, which NativeHelpers implements; nothing is called on it.
package r1;

public interface j_2 {
}
