/*
 * On process start, sets up a Firebase app from options stored in the wann_driver_notifications
 * preferences. On Android O and later it also registers a notification channel with vibration,
 * lights and the default notification sound. The Firebase setup is best effort, and any failure
 * leaves the app running without Firebase.
 */
package be.zenrotec.driver;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import io.flutter.view.NotificationChannelSetup;

import java.util.Objects;

public final class DriverApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences preferences = this.getSharedPreferences(
                "wann_driver_notifications",
                Application.MODE_PRIVATE
        );

        String owner = preferences.getString("owner", null);
        String applicationId = preferences.getString("firebase_applicationId", null);
        // Setup runs only when both stored values exist and no FirebaseApp exists yet, so repeated
        // starts skip it.
        if (owner != null
                && applicationId != null
                && FirebaseApp.getApps().isEmpty()) {
            // A missing apiKey, senderId or projectId (requireNonNull throws NullPointerException)
            // or an empty applicationId or apiKey (checkNotEmpty throws) ends up in the empty
            // catch below, so startup continues without a FirebaseApp instead of crashing.
            try {
                Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.");
                String apiKey = Objects.requireNonNull(preferences.getString("firebase_apiKey", null));
                Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                // The options are passed by position: applicationId, apiKey, two nulls, senderId,
                // a null, then projectId. Moving an argument would put a stored value in the wrong
                // slot.
                FirebaseApp.initializeApp(
                        this,
                        new FirebaseOptions(
                                applicationId,
                                apiKey,
                                null,
                                null,
                                Objects.requireNonNull(preferences.getString("firebase_senderId", null)),
                                null,
                                Objects.requireNonNull(preferences.getString("firebase_projectId", null))
                        )
                );
            } catch (Exception ignored) {
            }
        }

        // Notification channels exist only from API 26 (O), so older versions get no channel.
        // Creating a channel that already exists again does not reset settings the user changed,
        // so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = this.getSystemService(NotificationManager.class);
            NotificationChannelSetup.begin();
            NotificationChannel channel = NotificationChannelSetup.create();
            NotificationChannelSetup.enableVibration(channel);
            NotificationChannelSetup.enableLights(channel);
            // The notification usage attribute makes the sound play as a notification sound rather
            // than as media.
            channel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
            );
            nm.createNotificationChannel(channel);
        }
    }
}
