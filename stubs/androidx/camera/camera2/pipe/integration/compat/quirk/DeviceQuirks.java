// Stand-in for CameraX's DeviceQuirks, with the Quirks that getAll() gives (device stand-in): the
// quirks of the device that android.os.Build describes.
package androidx.camera.camera2.pipe.integration.compat.quirk;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirks {
    private final List<Object> quirks = new ArrayList<>();

    // Read on each call, so a device set later (a test's Build) is seen.
    public static DeviceQuirks getAll() {
        DeviceQuirks all = new DeviceQuirks();
        if (StillCaptureFlashStopRepeatingQuirk.isEnabled()) {
            all.quirks.add(new StillCaptureFlashStopRepeatingQuirk());
        }
        return all;
    }

    // The quirk of that class, or null when the device does not have it.
    public <T> T get(Class<T> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
