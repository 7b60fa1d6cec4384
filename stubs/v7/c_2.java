// Stand-in for Flutter's FlutterEngine, renamed v7.c_2 by R8: c is its Dart executor, whose
// messenger p carries the platform channels.
package v7;

public class c_2 {
    public static final class DartExecutor {
        public final f8.f_2 p = new v.i();
    }

    public final DartExecutor c = new DartExecutor();
}
