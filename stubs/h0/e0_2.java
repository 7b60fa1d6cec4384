// Stand-in for CameraX's DynamicRange, renamed h0.e0_2 by R8: a is the encoding, b the bit depth.
package h0;

public final class e0_2 {
    public final int a;
    public final int b;

    public e0_2(int encoding, int bitDepth) {
        this.a = encoding;
        this.b = bitDepth;
    }

    // isFullySpecified: encoding 0 (unspecified) and 2 (HDR unspecified) and bit depth 0 are not.
    public boolean b() {
        return a != 0 && a != 2 && b != 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e0_2 && ((e0_2) other).a == a && ((e0_2) other).b == b;
    }

    @Override
    public int hashCode() {
        return a * 31 + b;
    }
}
