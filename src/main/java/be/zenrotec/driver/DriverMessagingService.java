package be.zenrotec.driver;

import android.util.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.wann.support.NativeHelpers;

public final class DriverMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        ArrayMap<String, String> data = message.data;
        // When no flattened map is cached yet, it is built from the string values only. Transport
        // keys (google., gcm., from, message_type, collapse_key) are dropped, and the result is
        // cached in message.data for later reads.
        if (data == null) {
            ArrayMap<String, String> flat =
                    new ArrayMap<>(0);
            for (String key : message.bundle.keySet()) {
                Object value = message.bundle.get(key);
                if (value instanceof String str && !key.startsWith("google.")
                        && !key.startsWith("gcm.")
                        && !key.equals("from")
                        && !key.equals("message_type")
                        && !key.equals("collapse_key")) {
                    flat.put(key, str);
                }
            }
            data = flat;
            message.data = flat;
        }
        // Messages without driver_id or company_id show no notification.
        if (data.get("driver_id") == null || data.get("company_id") == null) {
            return;
        }
        NativeHelpers.showMessageNotification(this, data);
    }

    @Override
    public void onNewToken(String token) {
        this.getSharedPreferences("wann_driver_notifications", MODE_PRIVATE)
                .edit()
                .putString("push_token", token)
                .apply();
    }
}
