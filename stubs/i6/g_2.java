// Stand-in for Firebase's FirebaseApp, renamed i6.g_2 by R8 (host stand-in: no Firebase service
// runs here). It keeps the initialised apps, as the real one does.
package i6;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    private static final List<g_2> APPS = new ArrayList<>();

    public final Context a;
    public final i b;

    private g_2(Context context, i options) {
        this.a = context;
        this.b = options;
    }

    public static synchronized List<g_2> c() {
        return new ArrayList<>(APPS);
    }

    // Initialises the default app; a second one is refused.
    public static synchronized g_2 h(Context context, i options) {
        if (!APPS.isEmpty()) {
            throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
        }
        g_2 app = new g_2(context.getApplicationContext(), options);
        APPS.add(app);
        return app;
    }

    public static synchronized void clearInstancesForTest() {
        APPS.clear();
    }
}
