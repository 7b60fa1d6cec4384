/*
 * Creates the app's high-importance notification channel object and turns on its vibration and
 * lights; nothing here registers it with NotificationManager.
 */
package io.flutter.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * This app's notification channel, outlined by R8 into a library package. Callers run begin(),
 * create(), enableVibration() and enableLights() in that order, then set the sound and create the
 * channel.
 */
public final class NotificationChannelSetup {
    // Marks the start of the API 26 outline; there is nothing to prepare.
    public static void begin() {
    }

    public static NotificationChannel create() {
        // Android keeps a channel's user settings under its id, so a different id would make a
        // second channel rather than update this one.
        return new NotificationChannel("wann_driver_messages_v1", "Messages du dispatch", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }
}
