// Stand-in for androidx.lifecycle.SavedStateViewModelFactory: holds the application, the owner and
// the default arguments its view models start from.
package androidx.lifecycle;

import android.app.Application;
import android.os.Bundle;

/**
 * Only holds these; the real factory creates view models.
 */
public final class SavedStateViewModelFactory {
    public final Application application;
    public final LifecycleOwner owner;
    public final Bundle defaultArgs;

    public SavedStateViewModelFactory(Application application, LifecycleOwner owner, Bundle defaultArgs) {
        this.application = application;
        this.owner = owner;
        this.defaultArgs = defaultArgs;
    }
}
