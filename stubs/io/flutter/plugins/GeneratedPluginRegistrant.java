// Stand-in for the GeneratedPluginRegistrant the Flutter tool writes (host stand-in). The Java sides
// of the app's Dart plugins are not in these sources, so registering records the engine, as the
// engine's plugin registry would hold the plugins.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GeneratedPluginRegistrant {
    public static final List<FlutterEngine> engines = new ArrayList<>();

    public static void registerWith(FlutterEngine flutterEngine) {
        // Without an engine this throws, as the generated code does.
        engines.add(Objects.requireNonNull(flutterEngine));
    }
}
