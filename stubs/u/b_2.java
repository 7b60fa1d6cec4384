// Stand-in for CameraX's device quirks database (DeviceQuirks with its Quirks, renamed u.b_2 by R8;
// device stand-in): the quirks of the device that android.os.Build describes.
package u;

import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    private final List<Object> quirks = new ArrayList<>();

    // Read on each call, so a device set later (a test's Build) is seen.
    public static b_2 a() {
        b_2 all = new b_2();
        if (StillCaptureFlashStopRepeatingQuirk.load()) {
            all.quirks.add(new StillCaptureFlashStopRepeatingQuirk());
        }
        return all;
    }

    // The quirk of that class, or null when the device does not have it.
    public <T> T b(Class<T> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
