// Stand-in for CameraX's StillCaptureFlashStopRepeatingQuirk (device stand-in): a flash still capture
// on these devices needs the repeating request stopped first.
package androidx.camera.camera2.pipe.integration.compat.quirk;

import android.os.Build;

import java.util.Locale;

public class StillCaptureFlashStopRepeatingQuirk {
    // Present on the Samsung SM-A716 models.
    public static boolean isEnabled() {
        return "SAMSUNG".equals(Build.MANUFACTURER.toUpperCase(Locale.US))
                && Build.MODEL.toUpperCase(Locale.US).startsWith("SM-A716");
    }
}
