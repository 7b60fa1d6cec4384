package app.wann.support;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.LaunchDefaults;

public final class FutureLauncher implements m0.g_2 {
    public final o0 owner;
    public final int first;
    public final int second;

    public FutureLauncher(o0 owner, int first, int second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override // m0.g_2
    public final s5.c_2 a() {
        o0 owner = this.owner;
        CoroutineScope scope = owner.e.a;
        int first = this.first;
        int second = this.second;
        r1.i completer = new r1.i();
        completer.c = new r1.o_2();
        r1.l_2 future = new r1.l_2(completer);
        completer.b = future;
        // The class is only a placeholder until the launched job replaces it.
        completer.a = w_2.class;
        try {
            completer.a = LaunchDefaults.launch(scope, null, new v_2(completer, null, owner, first, second, 0), 3);
            return future;
        } catch (Exception e) {
            future.b(e);
            return future;
        }
    }

    @Override // m0.g_2
    public final s5.c_2 b() {
        o0 owner = this.owner;
        CoroutineScope scope = owner.e.a;
        int first = this.first;
        int second = this.second;
        r1.i completer = new r1.i();
        completer.c = new r1.o_2();
        r1.l_2 future = new r1.l_2(completer);
        completer.b = future;
        completer.a = NativeHelpers.class;
        try {
            // This launch differs from a() only in the final argument 1 and in the placeholder
            // class.
            completer.a = LaunchDefaults.launch(scope, null, new v_2(completer, null, owner, first, second, 1), 3);
            return future;
        } catch (Exception e) {
            future.b(e);
            return future;
        }
    }
}
