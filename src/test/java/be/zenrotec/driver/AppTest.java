package be.zenrotec.driver;

import static be.zenrotec.driver.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;

import i6.g_2;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final DriverApplication app = (DriverApplication) RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("wann_driver_notifications", 0);
    final List<Object> nothing = List.of(Collections.singletonList(null));

    String texts(Notification n) {
        return n.extras.get(Notification.EXTRA_TITLE) + " " + n.extras.get(Notification.EXTRA_TEXT) + " " + n.getTimeoutAfter();
    }

    @Test
    public void appStartInitialisesFirebaseOnce() {
        g_2.clearInstancesForTest();
        prefs.edit().putString("owner", "12_7").putString("firebase_applicationId", "app")
                .putString("firebase_apiKey", "key").putString("firebase_projectId", "proj").commit();
        app.onCreate();
        assertTrue(g_2.c().isEmpty());
        prefs.edit().putString("firebase_senderId", "42").commit();
        app.onCreate();
        app.onCreate();
        assertEquals(1, g_2.c().size());
        i6.i o = g_2.c().get(0).b;
        assertEquals("app key 42 proj", o.a + " " + o.b + " " + o.e + " " + o.g);
        assertNotNull(notifications().getNotificationChannel("wann_driver_messages_v1"));
    }

    @Test
    public void newTokenReachesDart() {
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token", "t1");
        assertEquals(List.of(List.of("t1")), dart(launch(null), "getPushToken", null));
    }

    @Test
    public void pushShowsOneNotificationForTheOwner() {
        dart(launch(null), "saveNotificationConfig", Map.of("owner", "12_7"));
        String[] offer = {"company_id", "12", "driver_id", "7", "id", "5", "type", "mission_offer",
                "ttl_seconds", "900", "title", "T", "body", "B"};
        push(offer);
        Notification n = only();
        assertEquals("T B 300000 event wann_driver_messages_v1", texts(n) + " " + n.category + " " + n.getChannelId());
        assertNotNull(n.publicVersion);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("12", tap.getStringExtra("wann_company_id"));
        // A repeat, another driver and a message without id show nothing.
        push(offer);
        push("company_id", "12", "driver_id", "8", "id", "6");
        push("company_id", "12", "driver_id", "7");
        assertEquals(0, shadowOf(notifications()).size());
        push("company_id", "12", "driver_id", "7", "id", "7", "type", "mission_offer", "ttl_seconds", "0");
        assertEquals("Route Courier Nouvelle information du dispatch 1000", texts(only()));
    }

    @Test
    public void mainScreenSetsUpChannels() {
        notifications().deleteNotificationChannel("wann_driver_messages_v1");
        MainActivity activity = launch(null);
        assertNotNull(notifications().getNotificationChannel("wann_driver_messages_v1"));
        assertEquals(nothing, dart(activity, "getPushToken", null));
    }

    @Test
    public void dartSavesConfigAndConsumesTheTap() {
        assertEquals(nothing, dart(launch(null), "saveNotificationConfig", Map.of("owner", "12_7",
                "applicationId", "app", "apiKey", "key", "senderId", "42", "projectId", "proj")));
        assertEquals("12_7 app key 42 proj", String.join(" ", prefs.getString("owner", ""),
                prefs.getString("firebase_applicationId", ""), prefs.getString("firebase_apiKey", ""),
                prefs.getString("firebase_senderId", ""), prefs.getString("firebase_projectId", "")));
        push("company_id", "12", "driver_id", "7", "id", "9");
        MainActivity tapped = launch(shadowOf(only().contentIntent).getSavedIntent());
        assertEquals(List.of(List.of(Map.of("company_id", "12", "driver_id", "7", "id", "9"))),
                dart(tapped, "consumeNotificationTap", null));
        assertEquals(nothing, dart(tapped, "consumeNotificationTap", null));
        assertEquals(Collections.singletonList(null), dart(tapped, "notAMethod", null));
    }

    @Test
    public void tapWhileRunningIsSentToDart() {
        Intent tap = new Intent().putExtra("wann_company_id", "12").putExtra("wann_n", 3).putExtra("other", "x");
        MainActivity cold = Robolectric.buildActivity(MainActivity.class).get();
        cold.onNewIntent(tap);
        assertTrue(cold.getIntent().hasExtra("wann_company_id"));
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> sent = new ArrayList<>();
        dartSide(running.get()).setDartHandler("be.zenrotec.driver/platform", (m, r) -> sent.add(CODEC.decodeMessage(m)));
        running.newIntent(new Intent(tap));
        assertEquals(Set.of("other"), running.get().getIntent().getExtras().keySet());
        running.newIntent(new Intent());
        assertEquals(List.of(List.of("notificationTap", Map.of("company_id", "12", "n", "")),
                Arrays.asList("notificationTap", null)), sent);
    }

    @Test
    public void permissionAnswerReachesDartOnce() {
        MainActivity a = launch(null);
        String[] perms = {"android.permission.POST_NOTIFICATIONS"};
        List<Object> answers = dart(a, "requestNotificationPermission", null);
        assertEquals(741, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(740, perms, new int[]{-1});
        a.onRequestPermissionsResult(741, perms, new int[]{0});
        a.onRequestPermissionsResult(741, perms, new int[]{-1});
        List<Object> denied = dart(a, "requestNotificationPermission", null);
        a.onRequestPermissionsResult(741, perms, new int[]{-1});
        List<Object> none = dart(a, "requestNotificationPermission", null);
        a.onRequestPermissionsResult(741, perms, new int[0]);
        assertEquals(List.of(List.of(List.of(true)), List.of(List.of(false)), List.of(List.of(false))),
                List.of(answers, denied, none));
        shadowOf(app).grantPermissions(perms);
        assertEquals(List.of(List.of(true)), dart(a, "requestNotificationPermission", null));
    }
}
