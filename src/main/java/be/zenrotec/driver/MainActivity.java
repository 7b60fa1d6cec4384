/*
 * Hosts the Flutter UI and links it to native code over the be.zenrotec.driver/platform method
 * channel. configureFlutterEngine registers plugins unless the engine came from the host, builds
 * the notification channel on Android O and later, and installs a PlatformChannelHandler that
 * holds this activity. When a new intent arrives, its wann_ extras lose their prefix, are removed
 * from the intent and go to Dart as a notificationTap call. Pending Dart results are kept in
 * public fields, and permissionCallback is answered by the permission result for request code 741.
 */
package be.zenrotec.driver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.BaseBundle;
import android.os.Build;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.NotificationChannelSetup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import k8.PlatformChannelHandler;

import app.wann.support.NativeHelpers;

public final class MainActivity extends FlutterFragmentActivity {
    public MethodChannel.Result notificationCallback;
    public MethodChannel.Result permissionCallback;

    /**
     * Null until configureFlutterEngine runs; onNewIntent checks for this and skips forwarding the
     * tap while it is null.
     */
    public MethodChannel methodChannel;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Prefer the held flutterFragment, otherwise look it up by tag. Generated plugins are
        // registered only when there is no fragment or its engine did not come from the host.
        FlutterFragment cachedFragment = flutterFragment != null
                ? flutterFragment
                : (FlutterFragment) getSupportFragmentManager().findFragmentByTag("flutter_fragment");

        boolean isFlutterEngineInjected = cachedFragment != null
                && cachedFragment.delegate.isFlutterEngineFromHost;

        if (!isFlutterEngineInjected) {
            NativeHelpers.registerGeneratedPlugins(flutterEngine);
        }

        // Runs the same channel-building steps as DriverApplication.onCreate, so the channel is
        // also set up when the activity configures its engine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = this.getSystemService(NotificationManager.class);
            NotificationChannelSetup.begin();
            NotificationChannel channel = NotificationChannelSetup.create();
            NotificationChannelSetup.enableVibration(channel);
            NotificationChannelSetup.enableLights(channel);
            channel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
            );
            nm.createNotificationChannel(channel);
        }

        methodChannel =
                new MethodChannel(
                        flutterEngine.dartExecutor.binaryMessenger,
                        "be.zenrotec.driver/platform",
                        1
                );
        methodChannel.setMethodCallHandler(new PlatformChannelHandler(28, this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before consumeWannExtras, because that method reads getIntent();
        // without it the old launch intent would be read and the new tap's extras missed.
        setIntent(intent);
        if (methodChannel != null) {
            // Dart gets a map of prefix-free keys, or null when the intent has no wann_ extras,
            // and no reply is awaited because the callback is null.
            methodChannel.invokeMethod("notificationTap", consumeWannExtras(), null);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 741 is answered, and the callback fires once before being cleared. An
        // empty result array counts as denied.
        if (requestCode == 741
                && permissionCallback
                != null) {
            // Only the first entry is checked: {PERMISSION_GRANTED} gives true, while {} or
            // {PERMISSION_DENIED} gives false, and any further permissions in the array are
            // ignored.
            permissionCallback.success(
                    grantResults.length != 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
            );
            // Clearing it stops a later result with code 741 from replying a second time to the
            // same Result, which Flutter rejects with an exception.
            permissionCallback = null;
        }
    }

    // Collects the "wann_" extras without their prefix and removes them from the intent.
    public final LinkedHashMap<String, String> consumeWannExtras() {
        // Returns null when there is no intent, no extras, or no key that starts with wann_; the
        // match is case-sensitive because ignoreCase is false.
        Intent intent = getIntent();
        if (intent == null) return null;
        BaseBundle extras = intent.getExtras();
        if (extras == null) return null;
        // Keys are gathered first, and removal waits for the last loop, so every value is read
        // from extras before the intent changes.
        ArrayList<String> extrasToRemove = new ArrayList<>();
        for (String key : extras.keySet()) {
            if (StringsKt.startsWith(key, "wann_", false)) {
                extrasToRemove.add(key);
            }
        }
        if (extrasToRemove.isEmpty()) {
            return null;
        } else {
            // Whatever mapCapacity returns, the map starts with at least 16 slots.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(extrasToRemove, 10));
            LinkedHashMap<String, String> result = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String key : extrasToRemove) {
                // The prefix check always holds here because only wann_ keys were collected, so
                // substring(5) drops the five characters of "wann_": "wann_id" becomes "id".
                String str = StringsKt.startsWith(key, "wann_", false)
                        ? key.substring(5)
                        : key;
                String value = extras.getString(key);
                // getString returns null for a missing or non-string value, and that is stored as
                // an empty string so Dart never receives a null value.
                result.put(str, value == null ? "" : value);
            }
            for (String key : extrasToRemove) {
                // Removing the extras makes a second consumeWannExtras on the same intent return
                // null, so each tap is reported only once.
                getIntent().removeExtra(key);
            }
            return result;
        }
    }
}
