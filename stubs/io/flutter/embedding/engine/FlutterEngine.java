// Stand-in for Flutter's FlutterEngine: its Dart executor's messenger carries the platform channels.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();
}
