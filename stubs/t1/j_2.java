// Stand-in for AndroidX's NotificationCompat.Builder, renamed t1.j_2 by R8: a() hands the fields on
// to the framework's Notification.Builder.
package t1;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class j_2 {
    private final Context context;
    private final String channelId;
    private i style;

    // The notification being built: its icon and flags.
    public final Notification v = new Notification();
    public int p;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public int q;
    public String n;
    public Notification r;
    // Timeout in milliseconds; 0 means none.
    public long t;

    public j_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // limitCharSequenceLength: longer texts are cut to 5120 characters.
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void e(i style) {
        this.style = style;
    }

    // setFlag: sets or clears a Notification flag, such as 16 (FLAG_AUTO_CANCEL).
    public void c(int flag, boolean on) {
        v.flags = on ? v.flags | flag : v.flags & ~flag;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(v.icon)
                .setColor(p)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(j)
                .setVisibility(q)
                .setCategory(n)
                .setPublicVersion(r)
                .setTimeoutAfter(t);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
        }
        Notification notification = builder.build();
        notification.flags |= v.flags;
        return notification;
    }
}
