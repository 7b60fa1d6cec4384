// Stand-in for Flutter's FlutterRenderer (the plugin binding's texture registry).
package io.flutter.embedding.engine.renderer;

public interface FlutterRenderer {
}
