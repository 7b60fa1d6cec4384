// Stand-in for androidx.exifinterface's ExifInterface, renamed o2.h_2 by R8: hands on to the
// framework's ExifInterface.
package o2;

import android.media.ExifInterface;

import java.io.IOException;

public class h_2 extends ExifInterface {
    public h_2(String path) throws IOException {
        super(path);
    }
}
