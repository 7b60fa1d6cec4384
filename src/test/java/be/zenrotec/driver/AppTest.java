/*
 * Drives the driver app under Robolectric through the static helpers in Start: restarting the
 * application, delivering Firebase messaging intents to the service, and calling the platform
 * channel as Dart does. Several cases share state across those paths: the config saved from Dart
 * is read on the next application start, and pushes are deduplicated by message id over the whole
 * run. A tap on a posted notification is kept until Dart consumes it, and a permission answer is
 * delivered to the pending Dart call. Posted notifications go to the shared NotificationManager,
 * so only() or cancelAll() empties it between pushes.
 */
package be.zenrotec.driver;

import static be.zenrotec.driver.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.google.firebase.*;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.*;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application Robolectric created from the manifest, cast so its onCreate can be called
     * again to simulate the next start.
     */
    final DriverApplication app = (DriverApplication) RuntimeEnvironment.getApplication();

    String texts(Notification n) {
        // Joins title, text and timeout into one string for compact assertions; a missing extra
        // prints as "null".
        return n.extras.get(Notification.EXTRA_TITLE) + " " + n.extras.get(Notification.EXTRA_TEXT) + " " + n.getTimeoutAfter();
    }

    // The next start reads the config Dart stored; without a sender id it starts without Firebase.
    @Test
    public void appStartInitialisesFirebaseOnce() {
        // Existing Firebase instances are cleared first, so the counts below reflect only these
        // starts.
        FirebaseApp.clearInstancesForTest();
        Map<String, String> config = new HashMap<>(Map.of("owner", "12_7", "applicationId", "app", "apiKey", "key", "projectId", "p"));
        MainActivity activity = launch(null);
        dart(activity, "saveNotificationConfig", config);
        app.onCreate();
        // The first saved config has no senderId, so this start creates no FirebaseApp.
        assertTrue(FirebaseApp.getApps().isEmpty());
        config.put("senderId", "42");
        dart(activity, "saveNotificationConfig", config);
        app.onCreate();
        // Two more starts with a sender id still leave exactly one FirebaseApp.
        app.onCreate();
        assertEquals(1, FirebaseApp.getApps().size());
        FirebaseOptions o = FirebaseApp.getApps().get(0).options;
        assertEquals("app key 42 p", o.applicationId + " " + o.apiKey + " " + o.gcmSenderId + " " + o.projectId);
        assertNotNull(notifications().getNotificationChannel("wann_driver_messages_v1"));
    }

    @Test
    public void newTokenReachesDart() {
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token", "t1");
        // The NEW_TOKEN intent carries the token under "token", and getPushToken answers with it,
        // printed as [[t1]].
        assertEquals("[[t1]]", dart(launch(null), "getPushToken", null).toString());
    }

    @Test
    public void pushShowsOneNotificationForTheOwner() {
        dart(launch(null), "saveNotificationConfig", Map.of("owner", "12_7"));
        String[] offer = {"company_id", "12", "driver_id", "7", "id", "5", "type", "mission_offer",
                "ttl_seconds", "900", "title", "T", "body", "B"};
        push(offer);
        Notification n = only();
        // ttl_seconds of 900 gives a timeout of 300000, and the ttl of 0 below gives 1000, so the
        // timeout is not simply the ttl times 1000.
        assertEquals("T B 300000 event wann_driver_messages_v1", texts(n) + " " + n.category + " " + n.getChannelId());
        assertNotNull(n.publicVersion);
        assertEquals(".MainActivity", shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
        // A repeat, another driver and a message without id show nothing.
        push(offer);
        // Driver 8 does not match the saved owner 12_7, so this message is dropped.
        push("company_id", "12", "driver_id", "8", "id", "6");
        push("company_id", "12", "driver_id", "7");
        assertEquals(0, shadowOf(notifications()).size());
        push("company_id", "12", "driver_id", "7", "id", "7", "type", "mission_offer", "ttl_seconds", "0");
        // Without a title or body the notification falls back to fixed texts.
        assertEquals("Route Courier Nouvelle information du dispatch 1000", texts(only()));
        // Past 300 keys the oldest go: the first message shows again, a recent one does not.
        for (int i = 0; i <= 300; i++) push("company_id", "12", "driver_id", "7", "id", "c" + i);
        notifications().cancelAll();
        push("company_id", "12", "driver_id", "7", "id", "c0");
        only();
        push("company_id", "12", "driver_id", "7", "id", "c268");
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void mainScreenSetsUpChannels() {
        // The channel is deleted first to show that launching the activity creates it again.
        notifications().deleteNotificationChannel("wann_driver_messages_v1");
        MainActivity activity = launch(null);
        assertNotNull(notifications().getNotificationChannel("wann_driver_messages_v1"));
        // No token was delivered in this case, so getPushToken answers with null.
        assertEquals("[[null]]", dart(activity, "getPushToken", null).toString());
        assertTrue(GeneratedPluginRegistrant.engines.contains(activity.flutterFragment.delegate.flutterEngine));
    }

    @Test
    public void dartSavesConfigAndConsumesTheTap() {
        assertEquals("[[null]]", dart(launch(null), "saveNotificationConfig", Map.of("owner", "12_7")).toString());
        push("company_id", "12", "driver_id", "7", "id", "9");
        MainActivity tapped = launch(shadowOf(only().contentIntent).getSavedIntent());
        // The tapped notification's saved intent carries the push data, and consumeNotificationTap
        // returns it as a map.
        assertEquals(List.of(List.of(Map.of("company_id", "12", "driver_id", "7", "id", "9"))),
                dart(tapped, "consumeNotificationTap", null));
        // A second call returns null, so each tap is handed to Dart only once.
        assertEquals("[[null]]", dart(tapped, "consumeNotificationTap", null).toString());
        // An unknown method gets a reply that decodes to null, not a wrapped result.
        assertEquals("[null]", dart(tapped, "notAMethod", null).toString());
    }

    @Test
    public void tapWhileRunningIsSentToDart() {
        Intent tap = new Intent().putExtra("wann_company_id", "12").putExtra("wann_n", 3).putExtra("other", "x");
        MainActivity cold = Robolectric.buildActivity(MainActivity.class).get();
        // Before setup there is no engine to send to, so the wann_ extras stay on the activity's
        // intent for later.
        cold.onNewIntent(tap);
        assertTrue(cold.getIntent().hasExtra("wann_company_id"));
        MainActivity running = launch(null);
        List<Object> sent = new ArrayList<>();
        dartSide(running).setDartHandler("be.zenrotec.driver/platform", (m, r) -> sent.add(CODEC.decodeMessage(m)));
        running.onNewIntent(new Intent(tap));
        // While running, the wann_ extras are removed from the intent and sent to Dart without
        // their prefix; other extras stay.
        assertEquals(Set.of("other"), running.getIntent().getExtras().keySet());
        running.onNewIntent(new Intent());
        // The int extra arrives as an empty string, and an intent without wann_ extras still sends
        // notificationTap, with a null argument.
        assertEquals(List.of(List.of("notificationTap", Map.of("company_id", "12", "n", "")),
                Arrays.asList("notificationTap", null)), sent);
    }

    @Test
    public void permissionAnswerReachesDartOnce() {
        MainActivity a = launch(null);
        String[] perms = {"android.permission.POST_NOTIFICATIONS"};
        Supplier<List<Object>> ask = () -> dart(a, "requestNotificationPermission", null);
        List<Object> granted = ask.get();
        assertEquals(741, shadowOf(a).getLastRequestedPermission().requestCode);
        // The answer to request code 740 is ignored; the first 741 answer grants, and the repeated
        // 741 answer that follows, with no request pending, changes nothing.
        a.onRequestPermissionsResult(740, perms, new int[]{-1});
        a.onRequestPermissionsResult(741, perms, new int[]{0});
        a.onRequestPermissionsResult(741, perms, new int[]{-1});
        List<Object> denied = ask.get();
        a.onRequestPermissionsResult(741, perms, new int[]{-1});
        List<Object> none = ask.get();
        // An empty result array counts as a denial.
        a.onRequestPermissionsResult(741, perms, new int[0]);
        assertEquals("[[[true]], [[false]], [[false]]]", List.of(granted, denied, none).toString());
        // Once the permission is held, the call answers true without waiting for a result.
        shadowOf(app).grantPermissions(perms);
        assertEquals("[[true]]", ask.get().toString());
    }
}
