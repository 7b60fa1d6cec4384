/*
 * Holder that a plugin reads to reach the engine, its messenger, renderer and platform views, and
 * the app context.
 */
package b8;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * What a plugin gets from the engine it is attached to (Flutter's FlutterPluginBinding): context,
 * engine, messenger, renderer and platform views, fixed once at construction.
 */
public final class FlutterPluginBinding {
    public final Context applicationContext;
    public final FlutterEngine flutterEngine;
    public final BinaryMessenger binaryMessenger;
    public final FlutterRenderer renderer;
    public final PlatformViewRegistry platformViewRegistry;

    public FlutterPluginBinding(Context context, FlutterEngine engine, BinaryMessenger messenger, FlutterRenderer renderer, PlatformViewRegistry platformViews) {
        // The context is stored as given under the applicationContext name; nothing here converts
        // it, so callers must pass the application context themselves.
        this.applicationContext = context;
        this.flutterEngine = engine;
        this.binaryMessenger = messenger;
        this.renderer = renderer;
        this.platformViewRegistry = platformViews;
    }
}
