/*
 * Gives ActivityRunnable a static way to run Activity's own onBackPressed; the static method goes
 * through a private instance method because only an instance method can call super.
 */
package app.backevent;

import android.app.Activity;

/**
 * The activity base of androidx.activity.ComponentActivity. plainOnBackPressed runs the back of the
 * plain Activity on it, past any override.
 */
public class BaseActivity extends Activity {
    public static void plainOnBackPressed(BaseActivity activity) {
        activity.plainOnBackPressed();
    }

    // Activity's own back: with nothing to pop it finishes the activity.
    private void plainOnBackPressed() {
        super.onBackPressed();
    }
}
