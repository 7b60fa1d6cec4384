// Stand-in for CameraX's DynamicRange: an encoding and a bit depth.
package androidx.camera.core;

public final class DynamicRange {
    public final int mEncoding;
    public final int mBitDepth;

    public DynamicRange(int encoding, int bitDepth) {
        this.mEncoding = encoding;
        this.mBitDepth = bitDepth;
    }

    // Encoding 0 (unspecified) and 2 (HDR unspecified) and bit depth 0 are not fully specified.
    public boolean isFullySpecified() {
        return mEncoding != 0 && mEncoding != 2 && mBitDepth != 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DynamicRange && ((DynamicRange) other).mEncoding == mEncoding && ((DynamicRange) other).mBitDepth == mBitDepth;
    }

    @Override
    public int hashCode() {
        return mEncoding * 31 + mBitDepth;
    }
}
