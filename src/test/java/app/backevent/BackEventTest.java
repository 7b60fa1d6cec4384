/*
 * Robolectric tests for the back-event classes. They check BackEvent conversion and what each
 * LazyFactory and ActivityRunnable kind produces. They also check that the back dispatcher
 * registers only on ON_CREATE and that its fallback finishes the activity on a real back key.
 * back() can press back and always reports the class of the top OnBackInvokedCallback, which shows
 * whether a new callback was registered.
 */
package app.backevent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.SavedStateViewModelFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackEventTest {
    // Predictive back on: a back key runs the top OnBackInvokedCallback.
    private static ComponentActivity launch() {
        // Set on the application before the activity is built, so its window starts with
        // OnBackInvokedCallback enabled.
        RuntimeEnvironment.getApplication().getApplicationInfo().setEnableOnBackInvokedCallback(true);
        // The extra id 7 is what kinds() later expects to find in the factory's defaultArgs.
        return Robolectric.buildActivity(ComponentActivity.class, new Intent().putExtra("id", 7)).setup().windowFocusChanged(true).get();
    }

    private static Class<?> back(ComponentActivity a, boolean press) {
        ViewRootImpl root = a.getWindow().getDecorView().getViewRootImpl();
        if (press) {
            root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return root.getOnBackInvokedDispatcher().getTopCallback().getClass();
    }

    @Test
    public void toBackEventDropsFrameTime() {
        // Edge 1, progress 0.5 and touch 10 and 20 show up in the string below; 99 does not.
        var compat = new BackEventCompat(new y2.BackEventData(1, 0.5f, 10, 20, 99));
        assertEquals("BackEvent{mTouchX=10.0, mTouchY=20.0, mProgress=0.5, mSwipeEdge1}", compat.toBackEvent().toString());
    }

    @Test
    public void kinds() throws Exception {
        var a = launch();
        assertSame(kotlin.Unit.INSTANCE, new LazyFactory(a, 0).invoke());
        assertSame(a.reportFullyDrawnExecutor, ((FullyDrawnReporter) new LazyFactory(a, 1).invoke()).executor);
        var f = (SavedStateViewModelFactory) new LazyFactory(a, 2).invoke();
        // List.of rejects nulls, so a missing id fails here with NullPointerException rather than
        // an assertion.
        assertEquals(List.of(a.getApplication(), a, 7), List.of(f.application, f.owner, f.defaultArgs.get("id")));
        // BackInvokedObserver added at once on the main thread, posted there from another.
        var other = launch();
        // The top callback before either dispatcher registers; a different class later shows that
        // registration happened.
        Class<?> system = back(a, false);
        new LazyFactory(a, 3).invoke();
        // A plain thread has no Looper, so LazyFactory posts the observer instead of adding it.
        Thread t = new Thread(() -> new LazyFactory(other, 3).invoke());
        t.start();
        t.join();
        // Runs the posted AddBackObserver; without this, other would still have no callback of its
        // own.
        shadowOf(Looper.getMainLooper()).idle();
        for (var b : List.of(a, other)) {
            assertNotSame(system, back(b, false));
            back(b, true);
            // The fallback ran Activity's own back, which finishes the activity.
            assertTrue(b.isFinishing());
        }
    }

    @Test
    public void onCreateOnly() {
        var a = launch();
        StringBuilder ran = new StringBuilder();
        var observer = new BackInvokedObserver(new OnBackPressedDispatcher(() -> ran.append("ran")), a);
        for (var event : Event.values()) {
            if (event != Event.ON_CREATE) {
                // Event.values() includes ON_ANY, so that event is shown to be ignored too.
                observer.onStateChanged(a, event);
            }
        }
        back(a, true);
        assertEquals("", ran.toString());
        observer.onStateChanged(a, Event.ON_CREATE);
        back(a, true);
        assertEquals("ran", ran.toString());
    }

    @Test
    public void menuOrBack() {
        var a = launch();
        shadowOf(a).getOptionsMenu().add("stale");
        new ActivityRunnable(a, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The stale item is gone, which shows that kind 0 invalidated the menu.
        assertEquals(0, shadowOf(a).getOptionsMenu().size());
        new ActivityRunnable(a, 1).run();
        assertTrue(a.isFinishing());
    }
}
