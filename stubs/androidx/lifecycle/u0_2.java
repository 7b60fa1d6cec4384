// Stand-in for androidx.lifecycle.SavedStateViewModelFactory, renamed androidx.lifecycle.u0_2 by
// R8: holds the application, the owner and the default arguments its view models start from.
package androidx.lifecycle;

import android.app.Application;
import android.os.Bundle;

public final class u0_2 {
    public final Application a;
    public final t_2 b;
    public final Bundle c;

    public u0_2(Application application, t_2 owner, Bundle defaultArgs) {
        this.a = application;
        this.b = owner;
        this.c = defaultArgs;
    }
}
