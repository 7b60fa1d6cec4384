package b8;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.k_2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.m_2;

/**
 * Bundle of context, engine, messenger, renderer and platform views, fixed once at construction.
 */
public final class a_2 {
    public final Context a;
    public final FlutterEngine b;
    public final BinaryMessenger c;
    public final k_2 d;
    public final m_2 e;

    public a_2(Context context, FlutterEngine engine, BinaryMessenger messenger, k_2 renderer, m_2 platformViews) {
        this.a = context;
        this.b = engine;
        this.c = messenger;
        this.d = renderer;
        this.e = platformViews;
    }
}
