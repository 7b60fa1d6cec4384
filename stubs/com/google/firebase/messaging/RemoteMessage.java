// Stand-in for Firebase's RemoteMessage: bundle is the message's Bundle, data the data map built
// from it (null until a reader builds it).
package com.google.firebase.messaging;

import android.os.Bundle;
import android.util.ArrayMap;

public final class RemoteMessage {
    public final Bundle bundle;
    public ArrayMap<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
