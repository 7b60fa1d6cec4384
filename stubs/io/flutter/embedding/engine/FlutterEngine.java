// Stand-in for Flutter's FlutterEngine: c is its Dart executor, whose messenger p carries the
// platform channels.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    public final DartExecutor c = new DartExecutor();
}
