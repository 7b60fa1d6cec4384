package app.backevent;

import android.app.Activity;

/**
 * The activity base of androidx.activity.ComponentActivity. m runs the back of the plain Activity on it, past any override.
 */
public class m_2 extends Activity {
    public static void m(m_2 activity) {
        activity.n();
    }

    // Activity's own back: with nothing to pop it finishes the activity.
    private void n() {
        super.onBackPressed();
    }
}
