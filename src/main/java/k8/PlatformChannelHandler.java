/*
 * Answers the Dart side's platform calls for the main activity. Notification settings go into one
 * private preferences file and the stored push token is read back from it. The handler asks for
 * the notification permission where needed and hands over notification-tap extras. Every branch
 * but the permission request replies through its Result at once; that one parks the Result on the
 * activity for the permission callback.
 */
package k8;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import be.zenrotec.driver.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Method call handler selected by kind. Kind 28, the only one this app builds, answers the Dart
 * side of MainActivity's channel "be.zenrotec.driver/platform".
 */
public final class PlatformChannelHandler implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object target;

    public PlatformChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // kind is not read; target must be a MainActivity or this cast throws.
        MainActivity activity = (MainActivity) this.target;
        SharedPreferences prefs = activity.getSharedPreferences("wann_driver_notifications", Context.MODE_PRIVATE);
        switch (call.method) {
            case "saveNotificationConfig": {
                // The owner and the Firebase options are read by DriverApplication at the next start
                // and by the push handler.
                Map<?, ?> config = (Map<?, ?>) call.arguments;
                // A key missing from the map stores null, which putString treats as removing the
                // key; a value that is not a String throws ClassCastException before apply, so
                // nothing is written.
                prefs.edit()
                        .putString("owner", (String) config.get("owner"))
                        .putString("firebase_applicationId", (String) config.get("applicationId"))
                        .putString("firebase_apiKey", (String) config.get("apiKey"))
                        .putString("firebase_senderId", (String) config.get("senderId"))
                        .putString("firebase_projectId", (String) config.get("projectId"))
                        .apply();
                // apply updates memory at once and writes to disk in the background, so this reply
                // does not wait for the disk.
                result.success(null);
                return;
            }
            case "getPushToken":
                // Replies null until a token has been stored.
                result.success(prefs.getString("push_token", null));
                return;
            case "requestNotificationPermission":
                // From API 33 the permission must be asked for; the answer comes back through
                // onRequestPermissionsResult with code 741.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
                    // A second request before the answer arrives overwrites the parked Result.
                    activity.permissionCallback = result;
                    activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 741);
                    return;
                }
                // Below API 33, or when the permission is already granted, the reply is whether
                // notifications are enabled, which the user may still have turned off.
                result.success(activity.getSystemService(NotificationManager.class).areNotificationsEnabled());
                return;
            case "consumeNotificationTap":
                // A cold start from a tapped notification leaves the wann_ extras on the launch intent.
                result.success(activity.consumeWannExtras());
                return;
            default:
                // Dart receives notImplemented as a MissingPluginException.
                result.notImplemented();
        }
    }
}
