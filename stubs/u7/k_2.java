// Stand-in for Flutter's FlutterFragmentActivity, renamed u7.k_2 by R8 (host stand-in): onCreate adds
// the Flutter fragment, creates its engine and hands it to i(engine) for configuration.
package u7;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class k_2 extends Activity {
    // The activity's fragment manager: fragments by tag.
    public static final class Fragments {
        private final Map<String, Object> byTag = new HashMap<>();

        // findFragmentByTag
        public Object D(String tag) {
            return byTag.get(tag);
        }
    }

    private final Fragments fragments = new Fragments();
    public j_2 G;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G = new j_2();
        fragments.byTag.put("flutter_fragment", G);
        // The engine is created here, not handed in by the host, so g stays false.
        G.g0.b = new io.flutter.embedding.engine.FlutterEngine();
        i(G.g0.b);
    }

    // configureFlutterEngine: nothing to add by default.
    public void i(io.flutter.embedding.engine.FlutterEngine flutterEngine) {
    }

    public Fragments o() {
        return fragments;
    }
}
