// Stand-in for AndroidX's NotificationCompat: its Builder hands the fields on to the framework's
// Notification.Builder in build().
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;
    public static final int VISIBILITY_PRIVATE = 0;

    public static final class Builder {
        private final Context mContext;
        private final String mChannelId;
        private BigTextStyle mStyle;

        // The notification being built: its icon and flags.
        public final Notification mNotification = new Notification();
        public int mColor;
        /**
         * These are set directly, so nothing cuts titles or texts to 5120 characters; the real
         * setters pass them through limitCharSequenceLength.
         */
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public int mPriority;
        public int mVisibility;
        public String mCategory;
        public Notification mPublicVersion;
        // Timeout in milliseconds; 0 means none.
        public long mTimeout;

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
        }

        // Longer texts are cut to 5120 characters.
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        /**
         * Returns nothing here; the real setStyle returns the builder and links the style to it.
         */
        public void setStyle(BigTextStyle style) {
            this.mStyle = style;
        }

        // Sets or clears a Notification flag, such as Notification.FLAG_AUTO_CANCEL.
        public void setFlag(int flag, boolean on) {
            mNotification.flags = on ? mNotification.flags | flag : mNotification.flags & ~flag;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                    .setSmallIcon(mNotification.icon)
                    .setColor(mColor)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority)
                    .setVisibility(mVisibility)
                    .setCategory(mCategory)
                    .setPublicVersion(mPublicVersion)
                    .setTimeoutAfter(mTimeout);
            if (mStyle != null) {
                builder.setStyle(new Notification.BigTextStyle().bigText(mStyle.mBigText));
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }

    public static final class BigTextStyle {
        public CharSequence mBigText;
    }
}
