// Stand-in for AndroidX's NotificationManagerCompat, renamed t1.o_2 by R8: hands on to the framework's
// NotificationManager, field b.
package t1;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class o_2 {
    public final NotificationManager b;

    public o_2(Context context) {
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(int id, Notification notification) {
        b.notify(null, id, notification);
    }
}
