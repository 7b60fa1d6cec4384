/*
 * Channel calls enter through DartMessenger.sendFromDart on be.zenrotec.driver/platform, the way
 * Dart sends them, and pushes arrive through a DriverMessagingService started with the intent
 * Firebase would send. Results are read back from the reply callbacks and from the shadow
 * NotificationManager. The helpers keep no state of their own, so any mix of them can run within
 * one Robolectric run, and start() prints what each step produced instead of asserting.
 */
package be.zenrotec.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app in its host (run with -Dtest=Start): Robolectric creates DriverApplication from the
// manifest, then MainActivity; Dart stores a config, one push arrives. AppTest shares its helpers.
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The method name and arguments go out as a two-item list in this codec, and the answers are
     * decoded with the same codec.
     */
    static final StandardMessageCodec CODEC = new StandardMessageCodec();

    static MainActivity launch(Intent intent) {
        // setup() drives the activity to the resumed state, so its Flutter fragment and engine
        // exist before dart() is called.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static DartMessenger dartSide(MainActivity activity) {
        // Works only after launch(), once the fragment's delegate has created the engine.
        return (DartMessenger) activity.flutterFragment.delegate.flutterEngine.dartExecutor.binaryMessenger;
    }

    // Calls a platform channel method as Dart does; the list collects the decoded answers.
    static List<Object> dart(MainActivity activity, String method, Object arguments) {
        List<Object> answers = new ArrayList<>();
        dartSide(activity).sendFromDart("be.zenrotec.driver/platform",
                CODEC.encodeMessage(Arrays.asList(method, arguments)), r -> answers.add(CODEC.decodeMessage(r)));
        return answers;
    }

    // Firebase hands its intent to the messaging service.
    static void deliver(String action, String... extras) {
        Intent intent = new Intent(action);
        // Extras are read as key and value pairs; an odd count makes the last key throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        Robolectric.buildService(DriverMessagingService.class, intent).create().startCommand(0, 1);
    }

    static void push(String... extras) {
        deliver("com.google.firebase.MESSAGING_EVENT", extras);
    }

    static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    // Exactly one notification was posted; it is cleared for the next push.
    static Notification only() {
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        // Fails unless exactly one notification is present; it is read into posted before
        // cancelAll() clears the manager.
        assertEquals(1, posted.size());
        notifications().cancelAll();
        return posted.get(0);
    }

    @Test
    public void start() {
        System.out.println(RuntimeEnvironment.getApplication() + " created "
                + notifications().getNotificationChannel("wann_driver_messages_v1"));
        System.out.println("Dart saveNotificationConfig -> " + dart(launch(null), "saveNotificationConfig",
                Map.of("owner", "12_7", "applicationId", "1:1:android:1", "apiKey", "k", "senderId", "1", "projectId", "p")));
        push("company_id", "12", "driver_id", "7", "id", "5", "title", "T", "body", "B");
        Notification n = only();
        System.out.println("Posted " + n + " " + n.extras + ", tap " + shadowOf(n.contentIntent).getSavedIntent().getExtras());
    }
}
