// Stand-in for Firebase's FirebaseApp (host stand-in: no Firebase service runs here). It keeps the
// initialised apps, as the real one does.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseApp {
    private static final List<FirebaseApp> APPS = new ArrayList<>();

    public final Context applicationContext;
    public final FirebaseOptions options;

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.applicationContext = context;
        this.options = options;
    }

    public static synchronized List<FirebaseApp> getApps() {
        return new ArrayList<>(APPS);
    }

    // Initialises the default app; a second one is refused.
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        if (!APPS.isEmpty()) {
            throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
        }
        FirebaseApp app = new FirebaseApp(context.getApplicationContext(), options);
        APPS.add(app);
        return app;
    }

    public static synchronized void clearInstancesForTest() {
        APPS.clear();
    }
}
