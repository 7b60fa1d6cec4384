package b8;

import android.content.Context;

import f8.f_2;

import io.flutter.embedding.engine.renderer.k_2;
import io.flutter.plugin.platform.m_2;

import v7.c_2;

/**
 * Bundle of context, engine, messenger, renderer and platform views, fixed once at construction.
 */
public final class a_2 {
    public final Context a;
    public final c_2 b;
    public final f_2 c;
    public final k_2 d;
    public final m_2 e;

    public a_2(Context context, c_2 engine, f_2 messenger, k_2 renderer, m_2 platformViews) {
        this.a = context;
        this.b = engine;
        this.c = messenger;
        this.d = renderer;
        this.e = platformViews;
    }
}
