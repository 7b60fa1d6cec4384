// Stand-in for Flutter's FlutterFragmentActivity (host stand-in): onCreate adds the Flutter
// fragment, creates its engine and hands it to configureFlutterEngine(engine).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

public class FlutterFragmentActivity extends Activity {
    // The activity's fragment manager: fragments by tag.
    public static final class FragmentManager {
        private final Map<String, Object> byTag = new HashMap<>();

        public Object findFragmentByTag(String tag) {
            return byTag.get(tag);
        }
    }

    private final FragmentManager fragmentManager = new FragmentManager();
    public FlutterFragment flutterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterFragment = new FlutterFragment();
        fragmentManager.byTag.put("flutter_fragment", flutterFragment);
        // The engine is created here, not handed in by the host, so isFlutterEngineFromHost stays
        // false.
        flutterFragment.delegate.flutterEngine = new FlutterEngine();
        // Flutter's own default for this hook registers the generated plugins with the engine,
        // unless the engine came from the host; the default here does nothing.
        configureFlutterEngine(flutterFragment.delegate.flutterEngine);
    }

    // Nothing to add by default.
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}
