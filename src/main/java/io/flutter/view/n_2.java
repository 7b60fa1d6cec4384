package io.flutter.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * This app's notification channel, outlined by R8 into a library package. Callers run n(), c(),
 * o() and z() in that order, then set the sound and create the channel.
 */
public final class n_2 {
    // Marks the start of the API 26 outline; there is nothing to prepare.
    public static void n() {
    }

    public static NotificationChannel c() {
        return new NotificationChannel("wann_driver_messages_v1", "Messages du dispatch", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void o(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void z(NotificationChannel channel) {
        channel.enableLights(true);
    }
}
