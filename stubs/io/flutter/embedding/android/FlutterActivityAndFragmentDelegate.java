// Stand-in for Flutter's FlutterActivityAndFragmentDelegate: the fragment's engine, and whether the
// host handed it in.
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

public final class FlutterActivityAndFragmentDelegate {
    public FlutterEngine flutterEngine;
    public boolean isFlutterEngineFromHost;
}
