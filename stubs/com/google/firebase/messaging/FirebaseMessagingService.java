// Stand-in for Firebase's FirebaseMessagingService (host stand-in: no Firebase service runs here).
// An intent with action com.google.firebase.MESSAGING_EVENT carries a data message in its extras and
// goes to c(message); action com.google.firebase.messaging.NEW_TOKEN carries the extra "token" and
// goes to d(token).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import c7.v_2;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("com.google.firebase.MESSAGING_EVENT".equals(action)) {
            Bundle extras = intent.getExtras();
            c(new v_2(extras == null ? new Bundle() : extras));
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            d(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // onMessageReceived
    public void c(v_2 message) {
    }

    // onNewToken
    public void d(String token) {
    }
}
