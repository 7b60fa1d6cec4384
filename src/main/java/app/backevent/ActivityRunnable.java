/*
 * Runnable that acts on a ComponentActivity by kind; LazyFactory hands a kind 1 instance to the
 * back dispatcher as its fallback, so a back with no other handler ends in Activity's own back.
 */
package app.backevent;

import androidx.activity.ComponentActivity;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityRunnable(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 invalidates the options menu, and any other kind runs BaseActivity.plainOnBackPressed
        // on the activity.
        switch (this.kind) {
            case 0:
                this.activity.invalidateOptionsMenu();
                break;
            default:
                BaseActivity.plainOnBackPressed(this.activity);
                break;
        }
    }
}
