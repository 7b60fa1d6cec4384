// Stand-in for androidx.activity.ComponentActivity: an Activity with its fully-drawn executor and a
// lifecycle registry moved through the activity's own lifecycle.
package androidx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ComponentActivity extends app.backevent.BaseActivity implements LifecycleOwner {
    public final Executor reportFullyDrawnExecutor = new Handler(Looper.getMainLooper())::post;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();

    // Stand-in for androidx.lifecycle.LifecycleRegistry.
    public final class LifecycleRegistry {
        private final List<LifecycleEventObserver> observers = new ArrayList<>();
        // 0 not created (or destroyed), 1 created, 2 started, 3 resumed.
        private int state;

        /**
         * Unlike androidx's LifecycleRegistry, this one has no main-thread check and no
         * removeObserver, so an added observer stays for the activity's whole life.
         */
        public void addObserver(LifecycleEventObserver observer) {
            observers.add(observer);
            // A late observer is brought up to the current state: ON_CREATE .. as far as reached.
            for (int i = 0; i < state; i++) {
                observer.onStateChanged(ComponentActivity.this, Event.values()[i]);
            }
        }

        void handleLifecycleEvent(Event event) {
            // ON_CREATE, ON_START, ON_RESUME step up; ON_PAUSE, ON_STOP, ON_DESTROY step down.
            state = event.ordinal() < 3 ? event.ordinal() + 1 : 5 - event.ordinal();
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
                observer.onStateChanged(ComponentActivity.this, event);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Event.ON_DESTROY);
        super.onDestroy();
    }
}
