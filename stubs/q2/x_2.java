// Stand-in for androidx.activity.ComponentActivity, renamed q2.x_2 by R8: an Activity with its
// fully-drawn executor p and a lifecycle registry k moved through the activity's own lifecycle.
package q2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class x_2 extends app.backevent.m_2 implements t_2 {
    public final Executor p = new Handler(Looper.getMainLooper())::post;
    public final LifecycleRegistry k = new LifecycleRegistry();

    // Stand-in for androidx.lifecycle.LifecycleRegistry: a(observer) adds an observer.
    public final class LifecycleRegistry {
        private final List<r_2> observers = new ArrayList<>();
        // 0 not created (or destroyed), 1 created, 2 started, 3 resumed.
        private int state;

        public void a(r_2 observer) {
            observers.add(observer);
            // A late observer is brought up to the current state: ON_CREATE .. as far as reached.
            for (int i = 0; i < state; i++) {
                observer.h(x_2.this, m_2.values()[i]);
            }
        }

        void move(m_2 event) {
            // ON_CREATE, ON_START, ON_RESUME step up; ON_PAUSE, ON_STOP, ON_DESTROY step down.
            state = event.ordinal() < 3 ? event.ordinal() + 1 : 5 - event.ordinal();
            for (r_2 observer : new ArrayList<>(observers)) {
                observer.h(x_2.this, event);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k.move(m_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        k.move(m_2.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        k.move(m_2.ON_RESUME);
    }

    @Override
    protected void onPause() {
        k.move(m_2.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        k.move(m_2.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        k.move(m_2.ON_DESTROY);
        super.onDestroy();
    }
}
