/*
 * Builds one of four per-activity objects on demand: invoke switches on kind and makes a new
 * object on every call, caching nothing. Kind 1 wraps a kind 0 factory as its fully-drawn block.
 * Any kind from 3 up builds the back dispatcher, whose fallback is an ActivityRunnable of kind 1
 * that runs Activity's own back.
 */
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
 * Lazy factory selected by kind. Kind 0 reports fully drawn, 1 builds the FullyDrawnReporter, 2
 * builds the SavedStateViewModelFactory with the intent extras, and any other value builds the back
 * dispatcher.
 */
public final class LazyFactory implements Function0<Object> {
    public final int kind;
    public final ComponentActivity activity;

    public LazyFactory(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.reportFullyDrawn();
                return Unit.INSTANCE;
            case 1:
                return new FullyDrawnReporter(activity.reportFullyDrawnExecutor, new LazyFactory(activity, 0));
            case 2:
                // Without a launch intent the factory gets null defaults; a launch carrying the
                // extra id 7 gives defaultArgs holding id 7.
                return new SavedStateViewModelFactory(activity.getApplication(), activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null);
            default:
                OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(new ActivityRunnable(activity, 1));
                // From API 33 the lifecycle observer must be added on the main thread. Other
                // threads post the registration there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // A thread with no Looper, such as a plain worker thread, has a null myLooper,
                    // so it takes the posted path too.
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        activity.lifecycleRegistry.addObserver(new BackInvokedObserver(backDispatcher, activity));
                    } else {
                        new Handler(Looper.getMainLooper()).post(new AddBackObserver(0, activity, backDispatcher));
                    }
                }
                // Below API 33 no observer is added, and the dispatcher is returned with nothing
                // registered.
                return backDispatcher;
        }
    }
}
