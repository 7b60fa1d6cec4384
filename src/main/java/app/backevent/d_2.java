package app.backevent;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lazy factory selected by k. Kind 0 reports fully drawn, 1 builds p_2, 2 builds SavedStateViewModelFactory with the
 * intent extras, and any other value builds the back dispatcher.
 */
public final class d_2 implements Function0<Object> {
    public final int k;
    public final ComponentActivity l;

    public d_2(ComponentActivity activity, int kind) {
        this.k = kind;
        this.l = activity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.l;
        switch (this.k) {
            case 0:
                activity.reportFullyDrawn();
                return Unit.INSTANCE;
            case 1:
                return new p_2(activity.reportFullyDrawnExecutor, new d_2(activity, 0));
            case 2:
                return new SavedStateViewModelFactory(activity.getApplication(), activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null);
            default:
                u_2 backDispatcher = new u_2(new f_2(activity, 1));
                // From API 33 the lifecycle observer must be added on the main thread. Other
                // threads post the registration there.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        activity.lifecycleRegistry.addObserver(new e_2(backDispatcher, activity));
                    } else {
                        new Handler(Looper.getMainLooper()).post(new c_2(0, activity, backDispatcher));
                    }
                }
                return backDispatcher;
        }
    }
}
