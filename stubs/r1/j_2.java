// Stand-in for an androidx.concurrent.futures interface (its name is not in the sources), which
// NativeHelpers implements; nothing is called on it.
package r1;

public interface j_2 {
}
