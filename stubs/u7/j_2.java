// Stand-in for Flutter's FlutterFragment, renamed u7.j_2 by R8: g0 is its delegate, which holds the
// engine (b) and whether the engine came from the host (g).
package u7;

public final class j_2 {
    public static final class Delegate {
        public io.flutter.embedding.engine.FlutterEngine b;
        public boolean g;
    }

    public final Delegate g0 = new Delegate();
}
