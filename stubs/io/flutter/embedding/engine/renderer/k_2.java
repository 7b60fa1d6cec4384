// Stand-in for Flutter's FlutterRenderer (the plugin binding's texture registry), renamed k_2 by R8.
package io.flutter.embedding.engine.renderer;

public interface k_2 {
}
