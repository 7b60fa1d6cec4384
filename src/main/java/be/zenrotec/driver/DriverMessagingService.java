package be.zenrotec.driver;

import android.util.ArrayMap;

import c7.v_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.wann.support.NativeHelpers;

public final class DriverMessagingService extends FirebaseMessagingService {

    @Override
    public void c(v_2 message) {
        ArrayMap<String, String> data;
        ArrayMap<String, String> raw = message.l;
        // When no flattened map is cached yet, it is built from the string values only. Transport
        // keys (google., gcm., from, message_type, collapse_key) are dropped, and the result is
        // cached in message.l for later reads.
        if (raw == null) {
            ArrayMap<String, String> flat =
                    new ArrayMap<>(0);
            for (String key : message.k.keySet()) {
                Object value = message.k.get(key);
                if (value instanceof String str && !key.startsWith("google.")
                        && !key.startsWith("gcm.")
                        && !key.equals("from")
                        && !key.equals("message_type")
                        && !key.equals("collapse_key")) {
                    flat.put(key, str);
                }
            }
            raw = flat;
            message.l = flat;
        }
        data = raw;
        // Messages without driver_id or company_id show no notification.
        if (data.get("driver_id") == null || data.get("company_id") == null) {
            return;
        }
        NativeHelpers.showMessageNotification(this, data);
    }

    @Override
    public void d(String token) {
        this.getSharedPreferences("wann_driver_notifications", MODE_PRIVATE)
                .edit()
                .putString("push_token", token)
                .apply();
    }
}
