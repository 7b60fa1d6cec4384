// Stand-in for AndroidX's NotificationCompat.BigTextStyle, renamed t1.i by R8: b is the big text.
package t1;

public final class i {
    public CharSequence b;
}
